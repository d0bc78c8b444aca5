package hi

import android.app.Application
import analytics2.UserTracking
import app.quanoza.store.SavedAlertStore
import app.search.domain.UserRepository
import myprofile.ProfileRepository

/**
 * Holds what follows the signed-in user (stored user, auth cookies, saved alerts, profile,
 * analytics user id) and drops it all on sign-out.
 */
open class SessionManager(
    protected val joraApp: Application,
    protected val cookieUpdater: CookieUpdater,
    protected val quanoZaStore: SavedAlertStore,
    protected val userRepository: UserRepository,
    protected val profileRepository: ProfileRepository,
    protected val analytics: UserTracking,
) {
    /**
     * Signs the user out: the stored user is reset (observers of the user id see null), the auth
     * cookies are removed, saved alerts and profile are forgotten and analytics records the
     * sign-out.
     */
    fun clearSession() {
        userRepository.setUserInfo(null)
        cookieUpdater.clearCookies()
        quanoZaStore.clear()
        profileRepository.clear()
        analytics.signOut()
    }
}
