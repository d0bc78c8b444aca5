package com.dorvodex.android.features.auth.network.models

import com.google.gson.annotations.SerializedName

/**
 * tokenType is private, so outside code cannot read the token type.
 */
data class AccessTokenResponseBody(
    @SerializedName("resource_owner_id") val userId: String,
    @SerializedName("token_type") private val tokenType: String,
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("expires_in") val expiry: Long,
    @SerializedName("refresh_token") val refreshToken: String,
    @SerializedName("new_user") val isNewUser: Boolean
)
