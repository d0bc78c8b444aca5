package app.jobdetail.usecase

import app.jobs.JobRepository
import app.network.api.Result
import hi.AppPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import dispatchers.DispatcherProvider

class UpdateJobSaved(
    private val repository: JobRepository,
    private val dispatcher: DispatcherProvider,
) {
    suspend operator fun invoke(jobAdId: String, jobId: String, trackingParams: String?, saved: Boolean): Flow<Result<Boolean>> {
        return channelFlow {
            withContext(dispatcher.io()) {
                try {
                    // The first emission goes out before the repository call, so collectors see a
                    // state while the save or delete runs.
                    trySend(Result.Success())

                    if (saved) {
                        // A null tracking value is sent as an empty string.
                        repository.saveJob(AppPreferences.userId, jobId, jobAdId, trackingParams ?: "")
                    } else {
                        repository.deleteJob(AppPreferences.userId, jobAdId, jobId, trackingParams ?: "")
                    }

                    trySend(Result.Loaded(saved))
                } catch (e: Exception) {
                    // Errors are emitted into the flow, not thrown to the collector.
                    trySend(Result.Error(e))
                }
            }
        }
    }
}
