/*
 * Data holder for an access token response: owner id, token type, token, expiry, refresh token and
 * a new-user flag.
 */
package auth

import ma.c_2

data class AccessTokenResponseBody(
        @c_2("resource_owner_id")
        val userId: String,
        @c_2("token_type")
        val tokenType: String,
        @c_2("access_token")
        val accessToken: String,
        @c_2("expires_in")
        val expiry: Long,
        @c_2("refresh_token")
        val refreshToken: String,
        @c_2("new_user")
        val isNewUser: Boolean
)
