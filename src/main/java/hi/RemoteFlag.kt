/*
 * Wraps a Remote Config key as a named flag. Each flag registers itself by key in a shared map at
 * construction. Values are read through a manager that initialize must supply before any read.
 */
package hi

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.analytics2.BranchEventTracker

open class RemoteFlag(private val key: String) {
  private var disabled: Boolean = false

  init {
    // A later flag with the same key replaces the earlier one in the map.
    instances[key] = this
  }

  val value: String?
    get() = when {
      // For example, key "a" with raw value "on" gives "a:on". A blank raw value gives null.
      isEnabled && !disabled -> "$key:$rawValue"
      else -> null
    }

  protected val remoteConfig: FirebaseRemoteConfig
    get() = remoteConfigManager.getRemoteConfig()

  val rawValue: String
    get() = remoteConfig.getString(key)

  /**
   * Whitespace-only values count as disabled.
   */
  val isEnabled: Boolean
    get() = !rawValue.isBlank()

  companion object {

    private val instances: MutableMap<String, RemoteFlag> = mutableMapOf()

    private lateinit var analytics: BranchEventTracker

    private  lateinit var remoteConfigManager: RemoteConfigManager

    fun initialize(remoteConfigManager: RemoteConfigManager, analytics: BranchEventTracker) {
        RemoteFlag.analytics = analytics
        RemoteFlag.remoteConfigManager = remoteConfigManager
    }


    val all: Collection<RemoteFlag>
      get() = instances.values

    // Collects "key:value" strings for enabled flags only.
    val analyticsValues: Iterable<String>
        get() = all.map{ it.value }.filterNotNull()

  }
}
