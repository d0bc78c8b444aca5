/*
 * Maps a SharedPreferences key to a read-write property through caller-supplied getter and setter
 * lambdas, with no caching.
 */
package hi

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T : Any>(
    private val key: String,
    private val defaultValue: T,
    private val prefs: () -> SharedPreferences,
    private val getter: SharedPreferences.(key: String, defaultValue: T) -> T,
    private val setter: SharedPreferences.Editor.(key: String, value: T) -> SharedPreferences.Editor,
) : ReadWriteProperty<Any, T> {
    /**
     * Each read queries prefs again; defaultValue is handed to the getter for use when the key is
     * missing.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): T = prefs().getter(key, defaultValue)
    /**
     * edit applies asynchronously by default.
     */
    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = prefs().edit {
        setter(key, value)
    }
}
