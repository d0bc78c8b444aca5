/*
 * Read-only delegate that runs its init block once when created and later reads its key from the
 * builder's properties.
 */
package com.dorvodex.android.analytics.behaviour

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class AutomaticField(val key: String, init: () -> Unit) : ReadOnlyProperty<TrackingBuilder, String> {
    init {
        init()
    }

    /**
     * Stores the generator's result under key at construction, so the value is fixed from then on.
     */
    constructor(key: String, properties: MutableMap<String, String>, generator: () -> String) : this(key, { properties[key] = generator() })

    override fun getValue(thisRef: TrackingBuilder, property: KProperty<*>): String = thisRef.properties.getValue(key)
}
