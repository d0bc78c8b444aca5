/*
 * Saves or unsaves a job as a cold flow. Each collection runs the repository call on the IO
 * dispatcher and emits a payload-free Success first, then either Loaded with the requested state
 * or Error.
 */
package app.jobdetail.usecase

import app.jobs.JobRepository
import app.network.api.Result
import hi.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import dispatchers.DispatcherProvider
import javax.inject.Inject

class UpdateJobSaved @Inject constructor(
    private val repository: JobRepository,
    private val dispatcher: DispatcherProvider,
) {
    suspend fun updateSaved(jobId: String, siteId: String, searchId: String?, isSaved: Boolean): Flow<Result<Boolean>> {
        return channelFlow {
            withContext(dispatcher.io()) {
                try {
                    trySend(Result.Success())

                    if (isSaved) {
                        // A null searchId becomes an empty string, and the user id comes from
                        // AppPreferences rather than from a parameter.
                        repository.saveJob(AppPreferences.userId, siteId, jobId, searchId ?: "")
                    } else {
                        repository.deleteJob(AppPreferences.userId, jobId, siteId, searchId ?: "")
                    }

                    // This emits the requested state, not a value read back from the repository.
                    trySend(Result.Loaded(isSaved))
                } catch (e: Exception) {
                    trySend(Result.Error(e))
                }
            }
        }
    }
}
