/*
 * Models Salesforce analytics payloads whose keys carry a prefix, joraApp by default, and whose
 * values of any type live in a mutable map. PageView stores the screen in properties and keeps the
 * user id apart in userProperties. Event instead puts the user id into properties beside its
 * eventId.
 */
package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.ng.domain.Screen

import hi.AppPreferences

sealed class SalesforceEvent(
        val prefix: String = "joraApp",
        val properties: MutableMap<String, Any> = mutableMapOf(),
        val userId: String
) {

    /**
     * Mutates in place and returns the receiver typed as SalesforceEvent, so chained calls lose
     * the subclass type.
     */
    fun put(vararg props: Pair<String, Any>): SalesforceEvent {
        properties.putAll(props)
        return this
    }

    class PageView(
            screen: String,
            prefix: String = "joraApp",
            userId: String
    ) : SalesforceEvent(prefix, userId = userId) {

        val screen: String = screen

        /**
         * With the default prefix the key is joraAppUserId; this map is separate from properties.
         */
        val userProperties: Map<String, Any> = mapOf(
                "${prefix}UserId" to userId
        )

        init {
            properties.putIfAbsent(
                    "${prefix}Screen",
                    screen
            )
        }

        /**
         * buildProperties runs after the primary constructor and init block, so the lambda can
         * overwrite the screen entry already stored.
         */
        constructor(
                screen: Screen,
                prefix: String = "joraApp",
                userId: String = AppPreferences.userId,
                buildProperties: SalesforceEvent.() -> Unit
        ) : this(screen.value, prefix, userId) {
            buildProperties()
        }

    }

    class Event(
            val eventId: String,
            userId: String,
            prefix: String = "joraApp"
    ) : SalesforceEvent(prefix, userId = userId) {

        init {
            properties.putIfAbsent("${prefix}UserId", userId)
        }
    }

}
