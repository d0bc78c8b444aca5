/*
 * Backs a property with a JSON string stored under key, encoded and decoded with the given
 * serializer. The first get decodes the stored string, or uses defaultValue when none is stored,
 * and caches the result. setValue updates both the cache and storage, and reset deletes the key so
 * the next get reloads.
 */
package hi

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class JsonPreferenceDelegate<T : Any>(
    private val key: String,
    private val defaultValue: T,
    private val json: () -> Json,
    private val serializer: KSerializer<T>,
    private val prefs: () -> SharedPreferences
) : ReadWriteProperty<Any, T> {
    private lateinit var value: T
    @Volatile
    private var initialized = false

    private fun deserialize(s: String): T = json().decodeFromString(serializer, s)
    private fun serialize(value: T): String = json().encodeToString(serializer, value)

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // value is assigned before the volatile flag is set, so a reader that sees initialized as
        // true also sees value.
        if (initialized) {
            return value
        }

        return synchronized(this) {
            if (!initialized) {
                // If decoding throws, initialized stays false and the next get tries again.
                value = prefs().getString(key, null)?.let { deserialize(it) } ?: defaultValue
                initialized = true
                value
            } else {
                value
            }
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = synchronized(this) {
        this.value = value
        initialized = true
        prefs().edit {
            putString(key, serialize(value))
        }
    }

    /**
     * Removes the stored value and invalidates the cached one, forcing the next get operation to reload from SharedPreferences
     */
    fun reset() = synchronized(this) {
        initialized = false
        prefs().edit {
            remove(key)
        }
    }
}
