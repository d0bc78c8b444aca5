/*
 * Wraps one job application call in a cold flow of Result states. The call runs on the IO
 * dispatcher, and on success the job is recorded as applied in JobEngagementCache.
 */
package valdatia

import javax.inject.Inject
import app.network.api.Result
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.domain.mapToErrorType
import jobcache.JobEngagementCache
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import myprofile.ProfileRepository
import dispatchers.DispatcherProvider

class SubmitApplicationUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
    private val userParamStore: JobEngagementCache,
    private val dispatcher: DispatcherProvider
) {

    operator fun invoke(jobId: String, siteId: String, sourcePage: SourcePage): Flow<Result<String>> {
        return channelFlow<Result<String>> {
            withContext(dispatcher.io()) {
                // Collectors first get an empty Success as a start state, then either Loaded with
                // the created application or an Error. If markApplied throws after Loaded was
                // sent, an Error follows it.
                trySend(Result.Success())
                try {
                    val applicationResult = profileRepository.createApplication(jobId, siteId, sourcePage)
                    trySend(Result.Loaded(applicationResult))
                    userParamStore.markApplied(jobId)
                } catch (throwable: Throwable) {
                    trySend(Result.Error(throwable.mapToErrorType()))
                }
            }
        }
    }
}
