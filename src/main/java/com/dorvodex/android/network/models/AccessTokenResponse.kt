/*
 * Holds a token reply; every field is nullable, so callers must null-check each one.
 */
package com.dorvodex.android.network.models

data class AccessTokenResponse(
    val access_token: String?,
    val refresh_token: String?,
    val token_type: String?,
    val expires_in: Long?,
    val resource_owner_id: String?

)
