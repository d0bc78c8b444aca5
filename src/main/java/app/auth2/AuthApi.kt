package app.auth2

import com.dorvodex.android.features.auth.network.models.AccessTokenResponseBody
import kotlinx.serialization.Serializable
import okhttp3.Request
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthApi {

    /**
     * Exchanges email and password for tokens (OAuth password grant).
     */
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    suspend fun requestAccessToken(
        @Field("grant_type") grantType: String,
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("siteId") siteId: String,
        @Field("client_id") clientId: String,
    ): AccessTokenResponseBody

    /**
     * Exchanges a Google id token for tokens.
     */
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    suspend fun requestAccessTokenWithGoogle(
        @Field("grant_type") grantType: String,
        @Field("passwordGoogle") passwordGoogle: String,
        @Field("siteId") siteId: String,
        @Field("client_id") clientId: String,
    ): AccessTokenResponseBody

    /**
     * Exchanges a Facebook access token for tokens.
     */
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    suspend fun requestAccessTokenWithFacebook(
        @Field("grant_type") grantType: String,
        @Field("passwordFacebook") passwordFacebook: String,
        @Field("siteId") siteId: String,
        @Field("client_id") clientId: String,
    ): AccessTokenResponseBody

    /**
     * Exchanges a refresh token for a new access token (OAuth refresh_token grant).
     */
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    suspend fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): AccessTokenResponseBody

    /**
     * Creates the account; it returns no tokens, so a password grant follows.
     */
    @POST("users")
    suspend fun signUp(@Query("siteId") siteId: String, @Body body: JsonApiBody)

    @POST("reset_password_requests")
    suspend fun resetPassword(@Query("siteId") siteId: String, @Body body: JsonApiBody)

    @POST("registration_confirmation_requests")
    suspend fun resendConfirmation(@Query("siteId") siteId: String, @Body body: JsonApiBody)

    /**
     * JSON:API request body: data.type names the resource, data.attributes carries the email and,
     * for sign-up, the password.
     */
    @Serializable
    data class JsonApiBody(val data: Data) {
        @Serializable
        data class Data(val type: String, val attributes: Attributes)

        @Serializable
        data class Attributes(val email: String, val password: String? = null)
    }

    companion object {
        private const val TOKEN_PATH = "oauth/token"

        /** True for calls to the token endpoint, which must never trigger a token refresh. */
        fun isAuthRequest(request: Request): Boolean = request.url.encodedPath.endsWith(TOKEN_PATH)
    }
}
