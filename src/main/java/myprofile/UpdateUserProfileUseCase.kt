/*
 * Saves an edited profile as a flow. It first sends an empty success, then on the IO dispatcher
 * compares the edit with the stored profile and writes it only if the two differ, and ends by
 * reporting NOT_CHANGED, CREATED, UPDATED or a mapped error.
 */
package myprofile

import app.network.api.Result
import dispatchers.DispatcherProvider
import com.dorvodex.android.domain.mapToErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import profile.Profile
import javax.inject.Inject

class UpdateUserProfileUseCase @Inject constructor(
    private val repository: ProfileRepository,
    private val dispatcher: DispatcherProvider
) {

    fun updateProfile(
        updatedProfile: Profile
    ): Flow<Result<SaveOutcome>> = channelFlow {
        // Initial state without content, sent before the save runs
        trySend(Result.Success<SaveOutcome>())
        withContext(dispatcher.io()) {
            try {
                val current = repository.getProfile(false)
                // This is data equality, so an unchanged edit skips the repository write entirely.
                if (updatedProfile == current) {
                    trySend(Result.Loaded(SaveOutcome.NOT_CHANGED))
                } else {
                    repository.updateProfile(updatedProfile)
                    trySend(
                        Result.Loaded(
                            if (current == null) SaveOutcome.CREATED else SaveOutcome.UPDATED
                        )
                    )
                }
            } catch (e: Throwable) {
                // A failure in either the read or the write becomes an error result instead of
                // reaching the collector as an exception.
                trySend(Result.Error(e.mapToErrorType()))
            }
        }
    }

}
