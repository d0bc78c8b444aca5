package hi

import com.dorvodex.android.domain.UserInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Stores the outcome of a token refresh: the refreshed user, or the signed-out user when the
 * refresh failed.
 */
@Singleton
class UserTokenResponder @Inject constructor() {

    fun updateUser(userInfo: UserInfo) {
        AppPreferences.user = userInfo
    }

    fun updateUserToken(userInfo: UserInfo) = updateUser(userInfo)

    fun onRefreshFailed() {
        AppPreferences.user = UserInfo.ANONYMOUS
    }
}
