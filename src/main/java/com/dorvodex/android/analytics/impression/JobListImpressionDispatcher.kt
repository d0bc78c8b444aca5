/*
 * A single method for sending impressions from a page's view attributes at a given timestamp.
 */
package com.dorvodex.android.analytics.impression

import app.analytics.searchresults.ViewAttributes

interface JobListImpressionDispatcher {
    fun dispatchImpressions(timestamp: Long, attributes: List<ViewAttributes>, pageNumber: Int)
}
