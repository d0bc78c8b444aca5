/*
 * Filters each snapshot down to impressions that are visible, have lasted long enough and have not
 * been tracked before. It then hands them to trackImpression in the subclass. Two pieces of state
 * are kept: first-seen timestamps per job id, and the set of ids already tracked. Only the tracked
 * ids are saved to the Bundle.
 */
package com.dorvodex.android.analytics.impression

import android.os.Bundle
import extensions.joinWithDot

abstract class ImpressionTrackerBase(private val trackedIdsKey: String) : IImpressionTracker {
    /**
     * Keeps ids across snapshots so that each job is reported only once until reset clears the
     * set.
     */
    private val trackedIds: MutableSet<String> = mutableSetOf()
    private var timestamps = mutableMapOf<String, Long>()

    override fun reset() {
        resetTiming()
        trackedIds.clear()
    }

    override fun resetTiming() {
        timestamps.clear()
    }

    /**
     * Restored ids are added to the ids already in the set rather than replacing them.
     */
    override fun restoreInstanceState(prefix: String, instanceState: Bundle) {
        instanceState.getStringArray(prefix.joinWithDot(trackedIdsKey))?.let {
            trackedIds.addAll(it)
        }
    }

    override fun saveInstanceState(prefix: String, outState: Bundle) {
        outState.putStringArray(prefix.joinWithDot(trackedIdsKey), trackedIds.toTypedArray())
    }

    /**
     * Visible impressions keep their earlier first-seen time, or they take this snapshot's
     * timestamp. The timestamps map is then cleared and refilled with only the ids visible now, so
     * an item that leaves view starts timing again. For example, an item seen at 1000 and still
     * visible at 1600 keeps 1000. Ids are added to trackedIds only as the subclass consumes the
     * lazy sequence.
     */
    override fun accept(snapshot: Snapshot) {
        snapshot
            .impressions
            .filter { filterByVisibility(snapshot, it) }
            .map { it to (timestamps[it.jobId] ?: snapshot.timestamp) }
            .also { impressionsWithTimestamps ->
                impressionsWithTimestamps
                    .map { it.first.jobId to it.second }
                    .toMap(timestamps.clear().let { timestamps })
            }
            .asSequence()
            .filter { (_, timestamp) ->
                filterByVisibleDuration(snapshot.timestamp, timestamp)
            }
            .map { it.first }

            // Remove previously tracked job IDs
            .filter { it.jobId !in trackedIds }

            // Record job IDs as tracked while the sequence is consumed
            .onEach { trackedIds.add(it.jobId) }
            .also(::trackImpression)
    }

    protected abstract fun filterByVisibility(snapshot: Snapshot, impression: Impression): Boolean

    protected abstract fun filterByVisibleDuration(now: Long, firstSeen: Long): Boolean

    protected abstract fun trackImpression(impressions: Sequence<Impression>)
}
