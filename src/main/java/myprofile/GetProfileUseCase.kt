package myprofile

import app.network.api.Result
import com.dorvodex.android.domain.mapToErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import profile.Profile
import javax.inject.Inject

class GetProfileUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
) {
    /**
     * Emits Success first (the request is running), then Loaded with the profile (null when the
     * user has none) or Error.
     */
    fun execute(): Flow<Result<Profile?>> = channelFlow {
        trySend(Result.Success())
        try {
            send(Result.Loaded(profileRepository.getProfile()))
        } catch (e: Exception) {
            send(Result.Error(e.mapToErrorType()))
        }
    }
}
