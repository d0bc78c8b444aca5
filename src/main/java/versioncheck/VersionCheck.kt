/*
 * Exposes the repository's version check as a flow. The flow first sends an empty Success, then
 * sends Loaded with the checked status. If the check throws, the error is logged and
 * Loaded(SUPPORTED) is sent instead, so callers always receive a status.
 */
package versioncheck

import app.network.api.Result
import io.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import javax.inject.Inject

class VersionCheck @Inject constructor(
    private val appVersionRepository: AppVersionRepository,
) {

    suspend operator fun invoke(): Flow<Result<VersionStatus>> = channelFlow {
        try {
            trySend(Result.Success())
            trySend(Result.Loaded(appVersionRepository.checkVersion()))
        } catch (throwable: Throwable) {
            Logger.d(throwable, "Error checking version, defaulting to SUPPORTED")
            trySend(Result.Loaded(VersionStatus.SUPPORTED))
        }
    }
}
