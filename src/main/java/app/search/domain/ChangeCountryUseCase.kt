/*
 * Switches the user's country and resets state tied to the old one. If the country is unchanged,
 * it returns Unchanged and does nothing else. Otherwise it sets the analytics site-id property and
 * fetches remote config first. If that step fails, it restores the previous property and returns
 * Failed without storing the new country. Only after it succeeds are the country saved, recent
 * searches expired, reminders cleared, the device re-registered and the partner id rebuilt.
 */
package app.search.domain

import app.analytics.Analytics
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SolUtil
import com.dorvodex.android.ng.domain.Country
import kotlinx.coroutines.withTimeout
import io.Logger
import notifications.token.PushTokenManager
import app.recentsearch2.RecentSearchStore
import app.reminder.ReminderRepository
import hi.RemoteConfigManager
import javax.inject.Inject

class ChangeCountryUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val recentSearchStore: RecentSearchStore,
    private val reminderRepository: ReminderRepository,
    private val notificationManager: PushTokenManager,
    private val remoteConfigManager: RemoteConfigManager,
    private val firebaseTracker: FirebaseTracker,
) {

    suspend operator fun invoke(country: Country): UseCaseResult {
        val currentCountry = userRepository.getCountry()

        if (currentCountry == country) {
            return UseCaseResult.Unchanged
        }

        try {
            firebaseTracker.setSiteIdUserProperty(country.siteId)
            // The remote config fetch is limited to 3000 ms, and a timeout counts as a failure.
            withTimeout(3000) {
                remoteConfigManager.fetchImmediatelyAndActivate()
            }
        } catch (e: Exception) {
            Logger.e(e)
            // This puts the property back to the stored country, which stays unchanged on this
            // path.
            firebaseTracker.setSiteIdUserProperty(currentCountry.siteId)
            return UseCaseResult.Failed
        }

        userRepository.setCountry(country)

        recentSearchStore.expire()
        reminderRepository.clear()
        notificationManager.registerDevice()
        Analytics.setPartnerId(SolUtil.buildPartnerId(country.siteId))

        return UseCaseResult.Changed
    }
}
