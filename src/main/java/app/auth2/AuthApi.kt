package app.auth2

import com.dorvodex.android.features.auth.network.models.AccessTokenResponseBody
import io.reactivex.Single
import okhttp3.Request
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {

    /**
     * Exchanges a refresh token for a new access token (OAuth refresh_token grant).
     */
    @FormUrlEncoded
    @POST(TOKEN_PATH)
    fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
    ): Single<AccessTokenResponseBody>

    companion object {
        private const val TOKEN_PATH = "oauth/token"

        /** True for calls to the token endpoint, which must never trigger a token refresh. */
        fun isAuthRequest(request: Request): Boolean = request.url.encodedPath.endsWith(TOKEN_PATH)
    }
}
