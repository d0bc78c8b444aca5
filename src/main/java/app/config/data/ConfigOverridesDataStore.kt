package app.config.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** Preferences data store that holds the local config overrides */
private val Context.overridesDataStore: DataStore<Preferences> by preferencesDataStore(name = "config_overrides")

/** Return the overrides [DataStore] for this [Context] */
fun getConfigOverrides(context: Context): DataStore<Preferences> = context.overridesDataStore
