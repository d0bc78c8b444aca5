package app.config.data

import app.feature.FeatureFlag
import kotlinx.coroutines.flow.Flow

interface RemoteFeatureStore {
  fun observeFeature(feature: FeatureFlag): Flow<Boolean>
  /**
   * Null means no value is stored, and callers fall back to defaults.
   */
  suspend fun readFeature(feature: FeatureFlag): Boolean?
}
