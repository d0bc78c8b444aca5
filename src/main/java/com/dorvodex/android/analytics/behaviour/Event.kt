/*
 * An analytics event with a name and string properties that put extends in chainable steps.
 */
package com.dorvodex.android.analytics.behaviour

data class Event(
        val name: String,
        var properties: Map<String, String>
) {

    fun put(vararg props: Pair<String, String>): Event {
        // Builds a new merged map, so the map the event started with is not changed, and a
        // repeated key takes the newest value.
        properties = properties + props
        return this
    }

}
