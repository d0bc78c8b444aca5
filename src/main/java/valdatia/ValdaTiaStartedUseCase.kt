/*
 * Records a started application: it submits the application in the background on the application
 * scope and marks the job as started in the engagement cache.
 */
package valdatia

import javax.inject.Inject
import com.dorvodex.android.ng.domain.SourcePage
import jobcache.JobEngagementCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import myprofile.ProfileRepository

class ValdaTiaStartedUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userParamStore: JobEngagementCache,
    private val applicationScope: CoroutineScope,
) {

    operator fun invoke(jobId: String, siteId: String, sourcePage: SourcePage) {
        applicationScope.launch {
            try {
                profileRepository.submitApplication(jobId, siteId, sourcePage)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }

        // This runs straight after launch without waiting, so the job is marked started even if
        // the submission later fails.
        userParamStore.markStartedApplication(jobId)
    }
}
