/*
 * Turns the repository's stream of profile states into a stream of Result values. A Known state is
 * forwarded as Loaded. An Unknown state first emits an empty Success, then fetches the profile
 * with the default forceRefresh and emits Loaded, or an Error built from the exception.
 */
package myprofile

import app.network.api.Result
import com.dorvodex.android.domain.mapToErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import profile.Profile
import profile.ProfileState
import javax.inject.Inject

class ObserveProfile @Inject constructor(
    private val profileRepository: ProfileRepository,
) {
    suspend operator fun invoke(): Flow<Result<Profile?>> = channelFlow {
        profileRepository.observeProfile().collect { profile ->
            when (profile) {
                is ProfileState.Unknown -> {
                    trySend(Result.Success())
                    try {
                        trySend(Result.Loaded(profileRepository.getProfile()))
                    } catch (e: Exception) {
                        // This uses the suspending send instead of trySend, so the error waits for
                        // buffer space rather than being dropped when the buffer is full.
                        send(Result.Error(e.mapToErrorType()))
                    }
                }
                is ProfileState.Known -> {
                    trySend(Result.Loaded(profile.profile))
                }
            }
        }
    }
}
