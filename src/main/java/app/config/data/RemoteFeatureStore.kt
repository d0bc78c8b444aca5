/*
 * Source of per-flag boolean values, null when unset, plus update streams.
 */
package app.config.data

import app.feature.FeatureFlag
import kotlinx.coroutines.flow.Flow

interface RemoteFeatureStore {
  fun monitorUpdates(feature: FeatureFlag): Flow<Boolean?>
  suspend fun getFeatureToggleValue(feature: FeatureFlag): Boolean?
}
