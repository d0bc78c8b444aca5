/*
 * Read-write delegate that stores a required string under a fixed key in the owning builder's
 * properties and reads it back by that key.
 */
package com.dorvodex.android.analytics.behaviour

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MandatoryField(val key: String) : ReadWriteProperty<TrackingBuilder, String> {
    override fun setValue(thisRef: TrackingBuilder, property: KProperty<*>, value: String) {
        thisRef.properties.put(key, value)
    }

    override fun getValue(thisRef: TrackingBuilder, property: KProperty<*>): String = thisRef.properties.getValue(key)
}
