/*
 * Sends each Event's name and properties first to the AnalyticsLogger and then, converted by
 * ParameterConverter, to an o_2 instance built from the context; nothing is sent while the
 * initializer reports logs as disabled.
 */
package com.dorvodex.android.analytics

import android.content.Context
import com.dorvodex.android.analytics.behaviour.Event
import conversion.ParameterConverter
import z4.o_2

/**
 * Tracks events at Facebook Analytics.
 */
class FacebookTracker(
    private val logger: AnalyticsLogger,
    private val initializer: FacebookAnalyticsInitializer,
    private val context: Context,
) {

    /**
     * Built on first use, which happens only after the logs-enabled check has passed.
     */
    private val facebookLogger: o_2 by lazy {
        o_2.b.f(context)
    }

    fun trackEvent(event: Event) {
        if (!initializer.isLogsEnabled())
            return

        trackEvent(event.name, event.properties)
    }

    private fun trackEvent(eventName: String, properties: Map<String, String>) {
        logger.trackEvent(TAG, eventName, properties)

        val stringParameters = ParameterConverter.toParameters(properties)
        facebookLogger.b(eventName, stringParameters)
    }

    private companion object {
        const val TAG = "Facebook"
    }
}
