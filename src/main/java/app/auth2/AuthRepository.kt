/*
 * Turns AuthApi token responses into UserInfo values for each sign-in route: password, Google,
 * Facebook, and sign-up followed by a password grant. It also refreshes the tokens of an existing
 * user. The server's relative expiry in seconds becomes an absolute epoch-second deadline when the
 * response is mapped. Reset-password and resend-confirmation only post a JSON:API body and return
 * nothing.
 */
package app.auth2

import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.features.auth.network.models.AccessTokenResponseBody
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.rx2.rxSingle

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
) {

    /**
     * Refreshes the tokens of an authenticated user. The user id is kept from userInfo.
     */
    fun refreshUserInfo(userInfo: UserInfo): Single<UserInfo> =
        rxSingle { authApi.refreshAccessToken("refresh_token", userInfo.refreshToken) }
            .map {
                // The deadline is stamped when the response is mapped. For example, an expiry of
                // 3600 mapped at epoch second 1,700,000,000 gives accessTokenExpiredAt
                // 1,700,003,600. isNewUser and the other fields not listed keep their values from
                // userInfo.
                userInfo.copy(
                    accessToken = it.accessToken,
                    accessTokenExpiredAt = Instant.now().epochSecond + it.expiry,
                    refreshToken = it.refreshToken,
                )
            }

    suspend fun signInAsync(siteId: String, email: String, password: String): UserInfo =
        authApi.requestAccessToken("password", email, password, siteId, CLIENT_ID).toUserInfo()

    /**
     * Sign-up returns no tokens itself; the same email and password are then exchanged with the
     * password grant, so the result carries the user id and tokens as sign-in does.
     */
    suspend fun signUpAsync(siteId: String, email: String, password: String): UserInfo {
        // If sign-up throws, the exception propagates and no sign-in is attempted.
        authApi.signUp(siteId, body("User", email, password))
        return signInAsync(siteId, email, password)
    }

    suspend fun resetPasswordAsync(siteId: String, email: String) =
        authApi.resetPassword(siteId, body("ResetPasswordRequest", email))

    suspend fun resendConfirmationAsync(siteId: String, email: String) =
        authApi.resendConfirmation(siteId, body("RegistrationConfirmationRequest", email))

    suspend fun signInWithGoogleAsync(siteId: String, token: String): UserInfo =
        authApi.requestAccessTokenWithGoogle("password", token, siteId, CLIENT_ID).toUserInfo()

    suspend fun signInWithFacebookAsync(siteId: String, token: String): UserInfo =
        authApi.requestAccessTokenWithFacebook("password", token, siteId, CLIENT_ID).toUserInfo()

    /**
     * Reset and resend requests leave password at its default, so Attributes gets a null password
     * for them.
     */
    private fun body(type: String, email: String, password: String? = null) =
        AuthApi.JsonApiBody(AuthApi.JsonApiBody.Data(type, AuthApi.JsonApiBody.Attributes(email, password)))

    private fun AccessTokenResponseBody.toUserInfo() = UserInfo(
        userId = userId,
        accessToken = accessToken,
        accessTokenExpiredAt = Instant.now().epochSecond + expiry,
        refreshToken = refreshToken,
        isNewUser = isNewUser,
    )

    private companion object {
        const val CLIENT_ID = "mobile"
    }
}
