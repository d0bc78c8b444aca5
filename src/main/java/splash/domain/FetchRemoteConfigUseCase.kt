/*
 * Wraps a remote config fetch into a Flow of one Boolean, fetching only when nothing has been
 * fetched yet.
 */
package splash.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withTimeoutOrNull
import hi.RemoteConfigManager
import javax.inject.Inject

class FetchRemoteConfigUseCase @Inject constructor(
    private val remoteConfigManager: RemoteConfigManager,
) {

    // Emits true once the remote config is available, false if fetching it failed
    suspend operator fun invoke(): Flow<Boolean> = channelFlow {
        try {
            if (!remoteConfigManager.isFetched) {
                val timeout = 3 * 1000L
                // Waits at most 3000 ms. A timeout returns null rather than throwing, so the flow
                // then still emits true; only an exception emits false.
                withTimeoutOrNull(timeout) {
                    remoteConfigManager.fetchAndActivate()
                }
            }
        } catch (ignore: Exception) {
            trySend(false)
            return@channelFlow
        }
        try {
            trySend(true)
        } catch (ignore: Exception) {
            trySend(false)
        }
    }
}
