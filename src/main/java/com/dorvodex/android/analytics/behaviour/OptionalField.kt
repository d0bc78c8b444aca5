/*
 * Nullable delegate backed by the builder's properties under a fixed key; assigning null is
 * ignored and keeps any earlier value.
 */
package com.dorvodex.android.analytics.behaviour

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class OptionalField(val key: String) : ReadWriteProperty<TrackingBuilder, String?> {
    override fun setValue(thisRef: TrackingBuilder, property: KProperty<*>, value: String?) {
        value?.let { thisRef.properties.put(key, it) }
    }

    override fun getValue(thisRef: TrackingBuilder, property: KProperty<*>): String? = thisRef.properties.get(key)
}
