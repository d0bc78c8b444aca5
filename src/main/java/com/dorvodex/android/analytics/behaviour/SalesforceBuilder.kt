/*
 * Collects analytics properties for Salesforce and sends them as either a screen view or an event.
 * Callers add pairs with put, then call track. The subclass's track fills in a default if the
 * caller has not set one. The base track then turns every key into prefix_key, converts it from
 * camel case to lower underscore case, and passes the map to the subclass's doTrack. The
 * properties map is mutable and lives on the builder, so everything put before track is sent.
 */
package com.dorvodex.android.analytics.behaviour

import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.ng.domain.Screen
import session.AuthSession
import textcase.TextCase
import textcase.convertCase

sealed class SalesforceBuilder(val prefix: String = "jora_app", val properties: MutableMap<String, Any?> = mutableMapOf(), val userId: String) {
    fun put(vararg props: Pair<String, Any?>): SalesforceBuilder {
        properties.putAll(props)
        return this
    }

    open fun track() {
        val formattedProps = properties.mapKeys { (k, _) -> formatKey(k) }
        doTrack(formattedProps)
    }

    protected fun formatKey(key: String) = convertCase("${prefix}_$key", TextCase.CAMEL, TextCase.LOWER_UNDERSCORE)

    protected abstract fun doTrack(properties: Map<String, Any?>)

    class PageView(val screen: String, prefix: String = "jora_app", userId: String) : SalesforceBuilder(prefix, userId = userId) {
        // Runs buildProperties on the new instance so callers can put properties inline; userId
        // defaults to AuthSession.userId().
        constructor(screen: Screen, prefix: String = "jora_app", userId: String = AuthSession.userId(), buildProperties: SalesforceBuilder.() -> Unit) :
                this(screen.value, prefix, userId) {
            buildProperties(this)
        }

        override fun doTrack(properties: Map<String, Any?>) {
            // The user id goes in a separate map with a formatted key, not inside properties.
            SalesforceTracker.trackScreenView(screen, mapOf(formatKey("user_id") to this.userId), properties)
        }

        override fun track() {
            // putIfAbsent keeps any screen value a caller has already put.
            properties.putIfAbsent("screen", screen)
            super.track()
        }
    }

    class Event(val eventId: String, userId: String, prefix: String = "jora_app") : SalesforceBuilder(prefix, userId = userId) {
        override fun doTrack(properties: Map<String, Any?>) {
            SalesforceTracker.trackEvent(eventId, properties)
        }

        override fun track() {
            // The user id is added to the event properties only when the caller has not set one.
            properties.putIfAbsent("user_id", userId)
            super.track()
        }
    }
}
