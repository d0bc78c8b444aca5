package app.lifecycle

import java.util.Collections
import java.util.WeakHashMap

/**
 * Holds a flag that is set by [markStarted] and a set whose elements are only weakly referenced.
 */
object ProcessStateHolder {

    private var started = false

    /**
     * Elements drop out once nothing else strongly references them.
     */
    private val trackedObjects = Collections.newSetFromMap<Any>(WeakHashMap<Any, Boolean>())


    @JvmStatic
    internal fun markStarted() {
        started = true
    }
}
