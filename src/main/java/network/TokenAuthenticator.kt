/*
 * Answers OkHttp authentication challenges by refreshing the access token and rebuilding the
 * failed request with the new one. Auth API requests, non-401 responses and users who are not
 * signed in return null, which makes OkHttp give up. The lock on the class means concurrent 401s
 * refresh one at a time. A failed refresh is logged and reported to the token responder.
 */
package network

import app.auth2.AuthApi
import app.auth2.AuthRepository
import com.dorvodex.android.features.auth.network.middlewares.RefreshTokenFailedException
import dagger.Lazy
import io.Logger
import javax.inject.Inject
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import hi.AppPreferences
import hi.UserTokenResponder

class TokenAuthenticator @Inject constructor(
    private val authRepo: Lazy<AuthRepository>,
    private val updateUserTokenResponder: Lazy<UserTokenResponder>
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // Returning null for auth requests keeps a failing refresh call from starting yet another
        // refresh.
        if (AuthApi.isAuthRequest(request)) {
            return null
        }
        // Calls answered 401 together refresh one at a time (each client has its own instance).
        synchronized(TokenAuthenticator::class.java) {
            val userInfo = AppPreferences.user
            if (!userInfo.isAuthenticated()) {
                return null
            }
            if (response.code != 401) {
                return null
            }
            // A call sent with a token that another call has refreshed since is resent with the new one.
            val sentToken = response.networkResponse?.request?.header("Authorization")
            if (sentToken != null && sentToken != "Bearer ${userInfo.accessToken}") {
                return request.newBuilder().header("Authorization", "Bearer ${userInfo.accessToken}").build()
            }
            try {
                // blockingGet waits on the calling network thread while the class lock is held, so
                // other 401 responses queue until this refresh finishes.
                val refreshedUserInfo = authRepo.get().refreshUserInfo(userInfo).blockingGet()
                updateUserTokenResponder.get().updateUser(refreshedUserInfo!!)
                return request.newBuilder()
                    .header("Authorization", "Bearer ${refreshedUserInfo.accessToken}")
                    .build()
            } catch (e: Throwable) {
                val refreshTokenFailedException = RefreshTokenFailedException(e)

                if ("Refresh Token Failed".isBlank()) {
                    Logger.logException(refreshTokenFailedException)
                } else {
                    Logger.logExceptionWithMessage(refreshTokenFailedException, "Refresh Token Failed")
                }

                // The responder is told about the failure, and control falls out of the lock to
                // return null.
                updateUserTokenResponder.get().onRefreshFailed()
            }
        }
        // Reached only when the refresh threw; null hands the 401 response back to the caller
        // unchanged.
        return null
    }
}
