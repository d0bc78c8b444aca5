package app.config.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Manager for the Feature toggle [DataStore] instance. The [DataStore] is used to track the local
 * overrides of feature flags.
 */
object ToggleDataStore {

    /**
     * Returns the singleton instance of the [DataStore].
     *
     * @param context The application [Context].
     */
    fun getInstance(context: Context): DataStore<Preferences> = context.dataStore

    // Create the data store
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = "feature_toggle_overrides",
    )
}
