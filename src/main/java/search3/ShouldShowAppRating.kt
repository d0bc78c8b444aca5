/*
 * Decides on the IO dispatcher whether to show the app rating prompt, combining stored feedback
 * preferences with two remote config values. The decision is logged as a multi-line summary. When
 * the decision is positive, it is also reported to analytics with the prompt position, and then it
 * is returned.
 */
package search3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics.searchresults.SearchResultsAnalytics
import dispatchers.DispatcherProvider
import io.Logger
import hi.RemoteConfigManager
import hi.AppPreferences
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ShouldShowAppRating @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
    private val dispatchWrapper: DispatcherProvider,
    private val analytics: SearchResultsAnalytics
) {

    private val firebaseRemoteConfig: FirebaseRemoteConfig get() = remoteConfigManager.getRemoteConfig()

    suspend operator fun invoke(): Boolean {
        return withContext(dispatchWrapper.io()) {
            val isFeedbackEngaged = AppPreferences.hasFeedbackDialogEngaged
            // The remote Long is narrowed with toInt so it can be compared with the Int session
            // count.
            val threshold = firebaseRemoteConfig.getLong("feedback_session_threshold").toInt()
            val totalSessionCount = AppPreferences.sessionCount
            // Sessions are counted from the last dismissal. For example, sessionCount 12 and
            // feedbackDismissedAt 5 give 7 qualifying sessions.
            val qualifiedSessionCount = AppPreferences.sessionCount - AppPreferences.feedbackDismissedAt
            // 1 if the feedback prompt was never dismissed before, otherwise 2
            val positionToShow =
                if (AppPreferences.feedbackDismissedAt == 0) 1 else 2
            val qualification = firebaseRemoteConfig.getBoolean("app_feedback_qualification")

            // All three conditions must hold: no prior engagement, enough qualifying sessions (7
            // against a threshold of 5 passes), and the remote qualification flag.
            val decision = !isFeedbackEngaged && qualifiedSessionCount >= threshold && qualification

            val summary = """
        decision: $decision
           feedback engaged: $isFeedbackEngaged
           session threshold: $threshold
           total session count: $totalSessionCount
           qualified session count: $qualifiedSessionCount
           is qualified: $qualification
           override qualification: false
        """.trimIndent()

            Logger.d(summary)
            // Analytics fires only for a positive decision, with position 1 or 2 taken from the
            // dismissal check above.
            if (decision) analytics.trackAppReviewPrompt(positionToShow)

            return@withContext decision
        }
    }
}
