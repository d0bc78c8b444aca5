package hi

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// String type delegate specialized: if the stored value is missing or blank, set it using the generator
class PersistedStringDelegate(
    private val key: String,
    private val generator: () -> String,
    private val prefs: () -> SharedPreferences,
) : ReadOnlyProperty<Any, String> {
    /**
     * Missing and blank values both trigger the generator. The new value is returned at once and
     * stored through edit, which applies asynchronously.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): String = prefs().getString(key, null).orEmpty()
        .let {
            if (it.isBlank()) {
                generator().also { newValue ->
                    prefs().edit {
                        putString(key, newValue)
                    }
                }
            } else it
        }
}
