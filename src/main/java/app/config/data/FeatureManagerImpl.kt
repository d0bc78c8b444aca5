/*
 * Resolves a feature flag's state through a chain of sources: a set local value wins, then
 * non-internal flags use their default, then internal flags use the remote value, and finally the
 * default. Observing merges one initial resolution with re-resolutions triggered by either store's
 * update stream, and consecutive equal results are dropped.
 */
package app.config.data

import app.feature.FeatureFlag
import app.feature.FeatureRepository
import io.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import javax.inject.Inject

class FeatureManagerImpl @Inject constructor(
  private val localStore: RemoteFeatureStore?,
  private val remoteStore: RemoteFeatureStore,
) : FeatureRepository {

  override suspend fun isEnabled(feature: FeatureFlag): Boolean {
    val status = localStore?.getFeatureToggleValue(feature)
    if (null != status) {
      Logger.debug("Feature toggle value:\n${feature.key} = $status (local override)")
      return status
    }

    // Non-internal flags never reach the remote store; for example, internal=false with
    // enabledByDefault=true resolves to true unless a local value is set.
    if (!feature.internal) {
      Logger.debug("Feature toggle value:\n${feature.key} = ${feature.enabledByDefault} (default value)")

      return feature.enabledByDefault
    }

    val remote = remoteStore.getFeatureToggleValue(feature)
    if (null != remote) {
      Logger.debug("Feature toggle value:\n${feature.key} = $remote (remote value)")
      return remote
    }

    Logger.debug("Feature toggle value:\n${feature.key} = ${feature.enabledByDefault} (default value) (remote value missing)")

    return feature.enabledByDefault
  }

  override fun observe(feature: FeatureFlag): Flow<Boolean> {
    // Update emissions only act as triggers, since each one re-runs the whole chain. A remote
    // change to a locally set flag therefore produces the same value, and distinctUntilChanged
    // drops it.
    return merge(
      channelFlow { trySend(isEnabled(feature)) },
      localStore
        ?.monitorUpdates(feature)
        ?.map { isEnabled(feature) }
        ?: emptyFlow(),
      remoteStore
        .monitorUpdates(feature)
        .map { isEnabled(feature) }
    ).distinctUntilChanged()
  }
}
