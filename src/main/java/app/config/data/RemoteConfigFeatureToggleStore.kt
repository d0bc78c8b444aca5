package app.config.data

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import app.feature.FeatureFlag
import io.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

/**
 * Implementation of the [RemoteFeatureStore] interface that reads feature flags from
 * Firebase Remote Config.
 *
 * @property remoteConfig The [FirebaseRemoteConfig] instance to read feature flags from.
 */
class RemoteConfigFeatureToggleStore @Inject constructor(private val remoteConfig: FirebaseRemoteConfig) : RemoteFeatureStore {
    override fun monitorUpdates(feature: FeatureFlag): Flow<Boolean?> = if (feature.internal) {
        callbackFlow {
            val listener = remoteConfig.addOnConfigUpdateListener(ConfigUpdateListener(feature, this, this@RemoteConfigFeatureToggleStore))

            // Keeps the flow open until the collector cancels, then removes the listener.
            awaitClose {
                Logger.instance.info("Listener removed for ${feature.key}")
                listener.remove()
            }
        }
    } else {
        // Updates are only monitored for internal features.
        emptyFlow<Boolean?>()
    }

    override suspend fun getFeatureToggleValue(feature: FeatureFlag): Boolean? = runCatching {
        // Try to fetch the remote config value and return it.
        val remoteConfig = remoteConfig.getValue(feature.key)
        // A static value is defined neither remotely nor as a default, so no value is returned.
        val value = remoteConfig.asBoolean()
        // asBoolean returns false for a static value, so only the source check separates a value
        // set nowhere from an explicit false.
        if (remoteConfig.source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            null
        } else {
            value
        }
    }.getOrElse { e ->
        Logger.instance.error(e, "Error fetching remote config value for feature toggle ${feature.key}")
        // Any failure is logged and treated as no value, including asBoolean throwing on a
        // non-boolean string.
        null
    }

    private class ConfigUpdateListener(
        private val feature: FeatureFlag,
        private val channel: ProducerScope<Boolean?>,
        private val store: RemoteConfigFeatureToggleStore,
    ) : com.google.firebase.remoteconfig.ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            if (configUpdate.updatedKeys.contains(feature.key)) {
                Logger.instance.info("Key ${feature.key} was updated")
                // Runs in the flow's scope, so it is cancelled with the flow. getValue reads
                // activated values, so activation must finish before the value is read.
                channel.launch {
                    // Activate the new config for all subsequent calls
                    store.remoteConfig.activate().await()
                    // Emit the new value
                    channel.trySend(store.getFeatureToggleValue(feature))
                }
            }
        }

        /**
         * Errors are only logged. The flow stays open and emits nothing.
         */
        override fun onError(error: FirebaseRemoteConfigException) {
            Logger.instance.error(error, "Error listening for changes to remote config value for feature toggle ${feature.key}")
        }
    }
}
