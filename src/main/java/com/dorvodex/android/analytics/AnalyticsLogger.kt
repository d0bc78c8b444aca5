package com.dorvodex.android.analytics

import la.e_2
import la.f_2
import tracking.TrackingEventViewer

/**
 * Every tracking call is a no-op, so a data lambda passed in is never invoked.
 */
class AnalyticsLogger(
        private val trackingEventViewer: TrackingEventViewer
) {

    /**
     * Lazy, so the f_2 builder chain runs at most once, on first access.
     */
    private val GSON: e_2 by lazy {
        f_2()
                .h()
                .g()
                .c()
                .b()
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
