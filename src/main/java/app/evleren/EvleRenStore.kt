/*
 * Gives every Context the same preferences DataStore, stored under the name "local_jobs", through
 * the preferencesDataStore property delegate.
 */
package app.evleren

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

fun Context.getEvleRenStore(): DataStore<Preferences> = dataStore

private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
    name = "local_jobs"
)
