/*
 * Decides, on the background dispatcher, whether to offer the NPS survey: only when the feature
 * flag is on and more than 180 days have passed since the stored last-sync instant. On a yes it
 * first overwrites that instant with now and records the offer, so two calls in a row give true
 * and then false.
 */
package nps.usecase

import dispatchers.DispatcherProvider
import javax.inject.Inject
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.nps.NpsFeedbackTracker
import app.search.domain.UserRepository
import java.time.Clock
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.withContext

/**
 * Use-case that decides whether to show the NPS Survey Form to the user.
 */

class ShouldShowNpsSurvey @Inject constructor(
    private val analytics: NpsFeedbackTracker,
    private val clock: Clock,
    private val dispatchWrapper: DispatcherProvider,
    private val featureManager: FeatureRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): Boolean {
        return withContext(dispatchWrapper.background()) {
            val isInitiallyEnabled = featureManager.isEnabled(FeatureFlag.NPS_FEEDBACK_POST_APPLY)

            when {
                !isInitiallyEnabled -> false
                else -> {
                    val lastOpened = userRepository.getLastSync()
                    val today = clock.instant()

                    // ChronoUnit.DAYS counts whole 24-hour days, so a last sync exactly 180 days
                    // ago gives false and 181 days ago gives true.
                    val shouldSelect = lastOpened.daysBetween(today) > 180

                    if (shouldSelect) {
                        // Store the current time so the survey is offered again only after 180 days.
                        userRepository.setLastSync(today)
                        analytics.trackFormOffered(FORM_NAME)
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }
    private companion object {
        const val FORM_NAME = "candidates__nps_apply__052022"
    }
}

/**
 * Negative when other is before the receiver, which then never passes the 180-day check.
 */
private fun Instant.daysBetween(other: Instant): Long {
    return ChronoUnit.DAYS.between(this, other)
}
