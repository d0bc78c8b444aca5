/*
 * Runs the side effects of login and logout on top of SessionManager. Logout clears the session,
 * registers the device for push again and reports consent with AppPreferences.aaid. Login stores
 * the user, updates analytics, sets auth cookies, registers for push, empties the saved-alert and
 * reminder stores and reports consent.
 */
package hi

import android.app.Application
import app.reminder.ReminderRepository
import app.search.domain.UserRepository
import analytics2.UserTracking
import app.quanoza.store.SavedAlertStore
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.domain.UserInfo
import myprofile.ProfileRepository
import notifications.token.PushTokenManager
import javax.inject.Inject

/**
 * userRepository, analytics, cookieUpdater and quanoZaStore used below come from
 * SessionManager.
 */
class LoginSessionManager @Inject constructor(
    joraApp: Application,
    cookieUpdater: CookieUpdater,
    private val notificationManager: PushTokenManager,
    quanoZaStore: SavedAlertStore,
    private val reminderRepository: ReminderRepository,
    userRepository: UserRepository,
    profileRepository: ProfileRepository,
    analytics: UserTracking,
    private val salesforceTracker: SalesforceTracker
) : SessionManager(
    joraApp,
    cookieUpdater,
    quanoZaStore,
    userRepository,
    profileRepository,
    analytics
) {
    fun onLogout() {
        clearSession()
        // Push registration runs on logout as well as on login.
        notificationManager.registerDevice()
        salesforceTracker.trackConsent(AppPreferences.aaid)
    }

    fun onLogin(newUser: UserInfo) {
        userRepository.setUserInfo(newUser)
        analytics.updateUser(newUser)
        cookieUpdater.setAuthCookies(AppPreferences.deviceId, newUser.accessToken)
        notificationManager.registerDevice()
        // Both stores are cleared on every login, including a repeat login by the same user.
        quanoZaStore.clear()
        reminderRepository.clear()
        salesforceTracker.trackConsent(AppPreferences.aaid)
    }
}
