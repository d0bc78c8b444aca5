/*
 * The kinds of impression. AnalyticaImpressionTracker sends a different event for each kind.
 */
package com.dorvodex.android.analytics.impression

enum class ImpressionType {
    JOB,
    SALARY_GRAPH
}
