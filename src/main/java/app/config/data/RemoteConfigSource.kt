/*
 * Supplies app configuration from Firebase Remote Config and optional local overrides. Labels are
 * decoded from a JSON string array stored under one remote key, and the network base URLs come
 * from the overrides store or fixed defaults.
 */
package app.config.data

import app.feature.FeatureConfig
import app.feature.NetworkConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.Logger
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class RemoteConfigSource(
  private val remoteConfig: FirebaseRemoteConfig,
  private val json: Json,
  private val overridesStore: ConfigOverridesStore?,
  ) : FeatureConfig {

  /**
   * This getter returns false for every instance and reads no remote value.
   */
  override val isEnabled: Boolean
    get() = false

  override fun getLabels(): List<String> =
    remoteConfig.getString("jse_operating_cities")
        .runCatching { if (isBlank()) emptyList() else json.decodeFromString(ListSerializer(String.serializer()), this) }
        .getOrElse {
          // A blank remote string gives an empty list directly. Malformed JSON, such as an object
          // instead of an array, is logged and also yields an empty list.
          Logger.error(it, "Error deserializing jse_operating_cities")
          emptyList()
        }

  // Settings can be overridden from a local preference store.
  override fun getSettings(): NetworkConfig =
    NetworkConfig(
        overridesStore?.getOverride(ConfigOverridesStore.apiBaseUrlKey) ?: "https://api.example/api/v3/",
        overridesStore?.getOverride(ConfigOverridesStore.solBaseUrlKey) ?: "https://events.example/v1/events",
        overridesStore?.getOverride(ConfigOverridesStore.supraBaseUrlKey) ?: "https://search.example",
    )

  private companion object

}
