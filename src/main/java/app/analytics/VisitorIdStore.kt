/*
 * Keeps one visitor id in private shared preferences. It generates a random UUID the first time
 * and reuses the stored value afterwards.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences

class VisitorIdStore(context: Context) {

    companion object {
        private const val PREFERENCES = "sol-sdk"
        private const val VISITOR_ID = "visitor-id"
    }

    private val preferences: SharedPreferences? = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    /**
     * Lazy, so preferences are read at most once per store instance, and later calls return the
     * cached id.
     */
    private val storedVisitorId by lazy { getOrCreateString(VISITOR_ID, RandomUuidSupplier) }

    // Returns the stored value, or creates, stores and returns a new one.
    private fun getOrCreateString(key: String, supplier: () -> String): String {
        return preferences?.getString(key, null) ?: supplier().also {
            preferences?.edit()?.putString(key, it)?.apply()
        }
    }

    fun getVisitorId(): String {
        return storedVisitorId
    }
}
