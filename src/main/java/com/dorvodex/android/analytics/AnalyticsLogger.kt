package com.dorvodex.android.analytics

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import tracking.TrackingEventViewer

/**
 * Every tracking call is a no-op, so a data lambda passed in is never invoked.
 */
class AnalyticsLogger @Inject constructor(
        private val trackingEventViewer: TrackingEventViewer
) {

    /**
     * Lazy, so the GsonBuilder chain runs at most once, on first access.
     */
    private val GSON: Gson by lazy {
        GsonBuilder()
                .setPrettyPrinting()
                .serializeNulls()
                .disableHtmlEscaping()
                .create()
    }

    // No-op.
    fun trackEvent(tag: String, eventName: String, data: Any) {
    }

    // No-op.
    fun trackEvent(tag: String, eventName: String, data: () -> Any) {
    }

    // No-op.
    fun trackView(tag: String, screenName: String, data: Any) {
    }
}
