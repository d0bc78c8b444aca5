package com.dorvodex.android.features.auth.network.models

import x7.c_2

/**
 * tokenType is private, so outside code cannot read the token type.
 */
data class AccessTokenResponseBody(
    @c_2("resource_owner_id") val userId: String,
    @c_2("token_type") private val tokenType: String,
    @c_2("access_token") val accessToken: String,
    @c_2("expires_in") val expiry: Long,
    @c_2("refresh_token") val refreshToken: String,
    @c_2("new_user") val isNewUser: Boolean
)
