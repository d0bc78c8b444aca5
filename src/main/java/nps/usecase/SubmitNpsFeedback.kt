/*
 * Sends an NPS answer without blocking the caller: invoke launches on the application scope with
 * the background dispatcher and returns at once. The repository receives form id, score, device id
 * as source, site id and the free text; the submitted event is tracked only after that call
 * returns.
 */
package nps.usecase

import api.feedback.FeedbackRepository
import dispatchers.DispatcherProvider
import javax.inject.Inject
import app.nps.NpsFeedbackTracker
import app.search.domain.UserRepository
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import hi.AppPreferences

class SubmitNpsFeedback @Inject constructor(
    private val analytics: NpsFeedbackTracker,
    private val dispatchers: DispatcherProvider,
    private val userRepository: UserRepository,
    private val feedbackRepository: FeedbackRepository,
    private val applicationScope: CoroutineScope
) {
    operator fun invoke(recommendScore: Int, feedback: String) {
        applicationScope.launch(dispatchers.background()) {
           try {
               val deviceId  = AppPreferences.deviceId

               feedbackRepository.submitNpsResponse(
                   npsId = FORM_NAME,
                   score = recommendScore,
                   source = deviceId,
                   siteId = userRepository.getSiteId(),
                   description = feedback
               )

               analytics.trackFormSubmitted(FORM_NAME)
           } catch (t: Throwable) {
               Logger.d(t, "Failed to submit NPS response ($FORM_NAME)")
           }
       }
    }
}

private const val FORM_NAME = "candidates__nps_apply__052022"
