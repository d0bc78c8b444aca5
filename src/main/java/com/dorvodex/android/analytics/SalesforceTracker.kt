/*
 * Forwards events, page views and consent settings to the Krux event aggregator as Bundles. It
 * also logs the segments the aggregator reports back through the SegmentsListener callback, since
 * init registers this object as that listener. Each tracking call checks enabled, which is fixed
 * at true, and otherwise logs a skip message. Only event tracking is also echoed to
 * AnalyticsLogger.
 */
package com.dorvodex.android.analytics

import android.app.Application
import android.os.Bundle
import com.dorvodex.android.analytics.behaviour.SalesforceEvent
import com.krux.androidsdk.aggregator.KruxEventAggregator
import com.krux.androidsdk.aggregator.SegmentsListener
import io.Logger
import hi.AppPreferences
import javax.inject.Inject

class SalesforceTracker @Inject constructor(private val logger: AnalyticsLogger) : SegmentsListener {
    val enabled = true

    override fun getSegments(segments: String?) {
        Logger.i("Krux formatted segments: $segments")
    }

    fun init(app: Application) {
        if (enabled) {
            KruxEventAggregator.initialize(app, "YOUR_CONFIG_ID", this, false)
        }
    }

    fun trackConsent(aaid: String?) {
        // Without an AAID the stored tracking id is sent instead
        val (dt, idv) =
            if (aaid.isNullOrBlank()) {
                Logger.i("trackConsent without AAID")
                "other" to AppPreferences.trackingId
            } else {
                Logger.i("trackConsent with AAID")
                "aaid" to aaid
            }

        // The numeric flags are Ints, so toBundle stores them with putInt, while dt and idv go in
        // as strings.
        trackConsent(
            mapOf(
                "idt" to "device",
                "cd" to 1,
                "tg" to 1,
                "al" to 1,
                "sh" to 0,
                "re" to 1,
                "dt" to dt,
                "idv" to idv,
            ),
        )
    }

    fun trackEvent(event: SalesforceEvent.Event) {
        val name = event.eventId
        val properties = event.properties
        Logger.i("trackEvent %s %s", name, properties)
        logger.trackEvent(TAG, name, properties)
        if (enabled) {
            KruxEventAggregator.fireEvent(name, toBundle(properties))
        } else {
            Logger.i("Salesforce Tracking disabled, skip")
        }
    }

    fun trackScreenView(event: SalesforceEvent.PageView) {
        val name = event.screen
        val info = event.userProperties
        val properties = event.properties

        Logger.i("trackScreenView %s %s %s", name, properties, info)
        if (enabled) {
            KruxEventAggregator.trackPageView(name, toBundle(properties), toBundle(info))
        } else {
            Logger.i("Salesforce Tracking disabled, skip")
        }
    }

    fun trackConsent(properties: Map<String, Any>) {
        Logger.i("consentSetRequest %s", properties)
        if (enabled) {
            KruxEventAggregator.consentSetRequest(toBundle(properties))
        } else {
            Logger.i("Salesforce Tracking disabled, skip")
        }
    }

    /**
     * Only String and Int values are supported. Any other type, such as a Long or Boolean, throws
     * UnsupportedOperationException, and the callers here do not catch it.
     */
    private fun toBundle(map: Map<String, Any>): Bundle {
        val bundle = Bundle()
        map.entries.forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                else -> throw UnsupportedOperationException("Unsupported type ${value.javaClass}: $value")
            }
        }

        return bundle
    }

    private companion object {
        const val TAG = "SalesforceTracker"
    }
}
