/*
 * Mirrors a nested JSON body, data then attributes, that holds a user's email.
 */
package com.dorvodex.android.network.models

import kotlinx.serialization.Serializable

@Serializable
data class UserDetailsResponse(val data: Data) {

    @Serializable
    data class Data(val attributes: Attributes)

    /**
     * Email has no default, so decoding fails if it is missing or null.
     */
    @Serializable
    data class Attributes(val email: String)
}
