/*
 * Stores presenters by name for one view lifetime: initialize hands a builder to the caller's
 * block to fill the map, and reset clears it only once initialization has completed.
 */
package com.dorvodex.android.ng.lifecycle

import android.util.Log

class PresenterManager(val presenters: MutableMap<String, Any> = mutableMapOf()) {

    var isInitialized = false
        private set

    private val builder = object : IPresenterBuilder {

        override operator fun get(name: String): Any {
            return presenters[name] ?: throw IllegalArgumentException("Required value was null.")
        }

        override operator fun set(name: String, presenter: Any) {
            if (presenters.put(name, presenter) != null) {
                // put has already stored the new presenter when this throws; initializing twice
                // without reset fails here on the first repeated name.
                throw IllegalStateException("Overwriting existing presenter: $name")
            }
        }
    }

    fun reset() {
        if (!isInitialized) {
            return
        }
        Log.i(PresenterManager::class.java.name, "${hashCode()} Terminating Presenters")
        presenters.clear()
        isInitialized = false
    }

    fun initialize(block: (IPresenterBuilder) -> Unit) {
        Log.i(PresenterManager::class.java.name, "${hashCode()} Initializing Presenters")
        block(builder)
        isInitialized = true
    }

}
