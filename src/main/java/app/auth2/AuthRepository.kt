package app.auth2

import com.dorvodex.android.domain.UserInfo
import io.reactivex.Single
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthRepository @Inject constructor(
    private val authApi: AuthApi,
) {

    /**
     * Refreshes the tokens of an authenticated user. The user id is kept from userInfo.
     */
    fun refreshUserInfo(userInfo: UserInfo): Single<UserInfo> =
        authApi.refreshAccessToken("refresh_token", userInfo.refreshToken)
            .map {
                userInfo.copy(
                    accessToken = it.accessToken,
                    accessTokenExpiredAt = Instant.now().epochSecond + it.expiry,
                    refreshToken = it.refreshToken,
                )
            }
}
