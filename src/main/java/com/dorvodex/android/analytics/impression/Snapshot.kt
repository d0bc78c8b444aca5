/*
 * The state of the list at one moment: the time, the container's height and the visible
 * impressions.
 */
package com.dorvodex.android.analytics.impression

data class Snapshot(
    val timestamp: Long,
    val containerHeight: Int,
    val impressions: List<Impression>
)
