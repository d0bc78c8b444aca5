/*
 * Collects string properties for a Firebase event in a mutable map, with a chainable put where
 * repeated keys overwrite.
 */
package com.dorvodex.android.analytics.behaviour

class FirebaseTrackerBuilder(
    val properties: MutableMap<String, String> = mutableMapOf()
) {

    fun put(vararg props: Pair<String, String>): FirebaseTrackerBuilder {
        properties.putAll(props)
        return this
    }

}
