/*
 * Reads single values from the config overrides preferences store, blocking the caller until one
 * snapshot of the stored preferences is read. The companion holds the string keys for the three
 * base URL overrides.
 */
package app.config.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConfigOverridesStore @Inject constructor(@ApplicationContext private val context: Context) {

  fun <T> getOverride(key: Preferences.Key<T>): T? {
    // first() takes only the current preferences, so a key with no stored value returns null.
    return runBlocking {
      getConfigOverrides(context).data
          .map { preferences -> preferences[key] }
          .first()
    }
  }

  companion object {

    val apiBaseUrlKey = stringPreferencesKey("apiBaseUrl")
    val supraBaseUrlKey = stringPreferencesKey("supraBaseUrl")
    val solBaseUrlKey = stringPreferencesKey("solBaseUrl")
  }

}
