/*
 * Wraps a FirebaseRemoteConfig: construction sets a 12-hour minimum fetch interval, then registers
 * this object for real-time updates and loads XML defaults. onUpdate activates pushed values, and
 * failures in setup, activation and the listener are logged. The suspend fetches set the fetched
 * flag only after their tasks finish, while getRemoteConfig returns at once and leaves a fetch
 * running in the background.
 */
package hi

import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.dorvodex.android.sgjobsdb.R
import io.Logger
import kotlinx.coroutines.tasks.await
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RemoteConfigManager @Inject constructor(
    private val remoteConfig: FirebaseRemoteConfig,
    private val firebaseInstallations: FirebaseInstallations
) : ConfigUpdateListener {

    /**
     * Stays false if a suspend fetch throws, because await rethrows before the assignment is
     * reached.
     */
    private var fetched = false

    val isFetched: Boolean get() = fetched

    init {
        configureRemoteConfig()
    }

    /**
     * 43200 seconds is 12 hours; fetchAndActivate inside that window uses cached values instead of
     * the network.
     */
    private fun configureRemoteConfig(): Task<Void> = remoteConfig.setConfigSettingsAsync(
        FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(43200L)
            .build()
    ).addOnFailureListener { exception ->
        val message = ""
        if (message.isBlank()) {
            Logger.logException(exception)
        } else {
            Logger.logException(exception, message)
        }
    }.onSuccessTask {
        // Runs only if the settings task succeeded, so the listener and defaults are added after
        // the settings are applied.
        remoteConfig.addOnConfigUpdateListener(this)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }.addOnFailureListener { exception ->
        val message = ""
        if (message.isBlank()) {
            Logger.logException(exception)
        } else {
            Logger.logException(exception, message)
        }
    }

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // A config update only delivers new values; activate makes them visible to reads.
        remoteConfig.activate()
            .addOnFailureListener { exception ->
                val message = ""
                if (message.isBlank()) {
                    Logger.logException(exception)
                } else {
                    Logger.logException(exception, message)
                }
            }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        val message = ""
        if (message.isBlank()) {
            Logger.logException(error)
        } else {
            Logger.logException(error, message)
        }
    }

    suspend fun fetchAndActivate() {
        remoteConfig.fetchAndActivate().await()
        fetched = true
    }

    suspend fun fetchImmediatelyAndActivate() {
        // An interval of 0 bypasses the 12-hour minimum, so the newest values are fetched before
        // activation.
        remoteConfig.fetch(0).await()
        remoteConfig.activate().await()
        fetched = true
    }

    /** Returns the config while it is fetched and activated in the background */
    fun getRemoteConfig(): FirebaseRemoteConfig {
        val config = remoteConfig
        // This task is not awaited, so callers may read values from before this fetch.
        remoteConfig.fetchAndActivate().addOnFailureListener { exception ->
            val message = ""
            if (message.isBlank()) {
                Logger.logException(exception)
            } else {
                Logger.logException(exception, message)
            }
        }
        return config
    }
}
