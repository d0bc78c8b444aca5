package myprofile

import app.network.api.Result
import com.dorvodex.android.domain.mapToErrorType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import profile.Profile
import javax.inject.Inject

class DownloadResumeUseCase @Inject constructor(
    private val profileRepository: ProfileRepository,
) {
    /**
     * Emits Success when the download starts, then Loaded once it has finished or Error when it
     * failed.
     */
    fun download(resume: Profile.Resume): Flow<Result<Unit>> = channelFlow {
        trySend(Result.Success())
        try {
            profileRepository.saveSection(resume)
            send(Result.Loaded(Unit))
        } catch (e: Exception) {
            send(Result.Error(e.mapToErrorType()))
        }
    }
}
