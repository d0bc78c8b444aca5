/*
 * Token response body read by both kotlinx.serialization and Gson through matching key names; with
 * kotlinx.serialization, userId, tokenType and isNewUser take their defaults when absent, while
 * access_token, expires_in and refresh_token must be present.
 */
package com.dorvodex.android.features.auth.network.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AccessTokenResponseBody(
    @SerialName("resource_owner_id") @SerializedName("resource_owner_id") val userId: String = "",
    @SerialName("token_type") @SerializedName("token_type") private val tokenType: String = "",
    @SerialName("access_token") @SerializedName("access_token") val accessToken: String,
    @SerialName("expires_in") @SerializedName("expires_in") val expiry: Long,
    @SerialName("refresh_token") @SerializedName("refresh_token") val refreshToken: String,
    @SerialName("new_user") @SerializedName("new_user") val isNewUser: Boolean = false
)
