/*
 * Loads the user's saved jobs for their site on the IO dispatcher and reports on a flow: an empty
 * success first, then the loaded jobs or an error.
 */
package app.myjobs.domain

import dispatchers.DispatcherProvider
import app.jobs.JobRepository
import app.network.api.Result
import app.search.domain.UserRepository
import com.dorvodex.android.ng.domain.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

public class GetSavedJobs @Inject constructor(
    private val myJobsRepository: JobRepository,
    private val dispatcher: DispatcherProvider,
    private val userRepository: UserRepository
) {
    public suspend operator fun invoke(): Flow<Result<List<Job>>> = channelFlow {
        withContext(dispatcher.io()) {
            // This is sent before any lookup, so collectors receive it first even when the lookup
            // fails.
            trySend(Result.Success())
            try {
                // A missing user id throws here, and the catch below turns it into an error result
                // instead of failing the flow.
                val userId = userRepository.getUserId()
                    ?: throw IllegalArgumentException("Must be authenticated to call GetMyJobs")
                val siteId = userRepository.getSiteId()
                val jobs = myJobsRepository.getSavedJobs(userId, siteId)
                trySend(Result.Loaded(jobs))
            } catch (e: Exception) {
                trySend(Result.Error(e))
            }
        }
    }
}
