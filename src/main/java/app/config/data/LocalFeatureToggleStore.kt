/*
 * Reads per-feature boolean overrides from the shared preferences DataStore that ToggleDataStore
 * returns. Both entry points wrap the DataStore's Preferences flow in a small custom Flow. Its
 * collector looks up the boolean key named by the feature's key and forwards the result, or null
 * when that key is absent. getFeatureToggleValue takes the first such value, while monitorUpdates
 * skips the first and streams the rest.
 */
package app.config.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.feature.FeatureFlag
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first

/**
 * Implementation of the [RemoteFeatureStore] interface that reads the local overrides of feature
 * flags from the [ToggleDataStore].
 */
class LocalFeatureToggleStore @Inject constructor(@ApplicationContext private val context: Context) : RemoteFeatureStore {
    /**
     * Every DataStore emission is mapped, including ones where only other keys changed, so a
     * subscriber may receive the same value several times in a row.
     */
    override fun monitorUpdates(feature: FeatureFlag): Flow<Boolean?> {
        return ToggleDataStore.getInstance(context)
            .data
            .let { UpdateFlow(it, feature) }
            // Only later changes are reported, not the value stored at the start.
            .drop(1)
    }

    /**
     * Suspends until the DataStore delivers its current Preferences, then returns this feature's
     * stored override, or null if none is stored.
     */
    override suspend fun getFeatureToggleValue(feature: FeatureFlag): Boolean? {
        return ToggleDataStore.getInstance(context)
            .data
            .let { ValueFlow(it, feature) }
            .first()
    }

    private class ValueFlow(
        private val upstream: Flow<Preferences>,
        private val feature: FeatureFlag,
    ) : Flow<Boolean?> {
        private class ValueCollector(
            private val upstream: FlowCollector<Boolean?>,
            private val feature: FeatureFlag,
        ) : FlowCollector<Preferences> {
            /**
             * A missing key yields null, and that null is forwarded downstream rather than
             * filtered out.
             */
            override suspend fun emit(value: Preferences) {
                val remoteConfigValue =
                    value[booleanPreferencesKey(feature.key)]
                upstream.emit(remoteConfigValue)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            upstream.collect(ValueCollector(collector, feature))
        }
    }

    private class UpdateFlow(
        private val upstream: Flow<Preferences>,
        private val feature: FeatureFlag,
    ) : Flow<Boolean?> {
        private class UpdateCollector(
            private val upstream: FlowCollector<Boolean?>,
            private val feature: FeatureFlag,
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                val remoteConfigValue =
                    value[booleanPreferencesKey(feature.key)]
                upstream.emit(remoteConfigValue)
            }
        }

        override suspend fun collect(collector: FlowCollector<Boolean?>) {
            upstream.collect(UpdateCollector(collector, feature))
        }
    }
}
