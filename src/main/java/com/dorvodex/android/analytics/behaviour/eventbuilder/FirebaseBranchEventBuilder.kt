/*
 * Creates the base Event that every feature builder here starts from. It combines fixed session,
 * device, feature and action keys with the caller's properties, and names the event by joining
 * feature and action with a double underscore, so job_apply and apply become job_apply__apply.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import com.dorvodex.android.analytics.AnalyticsSession
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.ng.domain.Screen
import javax.inject.Inject
import javax.inject.Provider

class FirebaseBranchEventBuilder @Inject constructor(
    private val deviceId: String,
    private val session: Provider<AnalyticsSession>
) {

    /**
     * Builds an event named "feature__action" carrying the session id, device id,
     * feature, action, the optional screen and any extra properties.
     */
    fun build(
        feature: String,
        action: String,
        screen: Screen?,
        vararg props: Pair<String, String>
    ): Event = Event(
        "${feature}__$action",
        mutableMapOf<String, String>()
            .apply {
                // The session is resolved through the Provider on every build, so each event gets
                // the session current at that moment rather than one captured at construction.
                put(ANALYTICA_SESSION_ID_KEY, session.get().id)
                put(DEVICE_ID_KEY, deviceId)
                put("feature", feature)
                put("action", action)

                screen?.let { put("screen", it.value) }

                // Extra props are added last, so a prop that reuses a base key such as feature
                // replaces the earlier value.
                putAll(props)
            })

    companion object {

        const val ANALYTICA_SESSION_ID_KEY = "session_id"
        const val DEVICE_ID_KEY = "device_id"
    }
}
