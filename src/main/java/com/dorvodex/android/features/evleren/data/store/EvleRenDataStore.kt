/*
 * Keeps one saved search as a JSON string under a single key in the preferences DataStore returned
 * by getEvleRenStore. saveSearchQuery encodes the whole record and replaces any earlier one, and
 * data() decodes it again on every store emission.
 */
package com.dorvodex.android.features.evleren.data.store

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.evleren.getEvleRenStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class EvleRenDataStore @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json
) {
    companion object {
        /**
         * An absent key means no search is saved, so data() emits null.
         */
        private val searchQueryKey = stringPreferencesKey("local_jobs_search_query")
    }

    suspend fun clear() {
        // Removes every key in this store, not only the search query.
        context.getEvleRenStore().edit { it.clear() }
    }

    fun data(): Flow<EvleRenData?> {
        return context.getEvleRenStore().data
            .map { preferences ->
                preferences[searchQueryKey]?.let {
                    // Malformed stored JSON throws here, and the exception reaches the flow's
                    // collector.
                    json.decodeFromString(EvleRenData.serializer(), it)
                }
            }
    }

    suspend fun saveSearchQuery(siteId: String, categories: List<String>, location: String) {
        context.getEvleRenStore().edit {
            it[searchQueryKey] = json.encodeToString(EvleRenData.serializer(), EvleRenData(siteId, categories, location))
        }
    }
}
