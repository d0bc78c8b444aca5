/*
 * Sends impressions to SolTracker as IMPRESSION tracking events. The visibility rule here uses the
 * item's vertical midpoint instead of its edges, and the duration threshold is 1000. Each event is
 * built from the job id, the sponsored flag and the tracking params.
 */
package com.dorvodex.android.analytics.impression

import com.dorvodex.android.analytics.SolTracker
import io.Logger
import jobs.events.ActivityType
import javax.inject.Inject
import tracking.search.createTrackingEvent

class SolImpressionTracker @Inject constructor(
    private val solTracker: SolTracker
) : ImpressionTrackerBase(VIEW_STATE_KEY) {
    companion object {
        private const val VIEW_STATE_KEY = "SolImpressionTracker"
        private const val VISIBLE_DURATION_THRESHOLD = 1000L
    }

    override fun filterByVisibility(snapshot: Snapshot, impression: Impression): Boolean {
        return when (impression.positionType) {
            // With viewTop -40 and viewHeight 100, the midpoint is at 10, so the first item counts
            // even though it is partly scrolled off.
            PositionType.First -> impression.viewTop + impression.viewHeight / 2.0 >= 0
            PositionType.Last -> impression.viewTop + impression.viewHeight / 2.0 <= snapshot.containerHeight
            PositionType.Middle -> true
        }
    }

    override fun filterByVisibleDuration(now: Long, firstSeen: Long): Boolean =
        (now - firstSeen) >= VISIBLE_DURATION_THRESHOLD

    /**
     * forEach consumes the lazy sequence, so each id is marked as tracked in the base class as its
     * event is sent. An empty sequence sends nothing.
     */
    override fun trackImpression(impressions: Sequence<Impression>) {
        impressions
            .map {
                createTrackingEvent(
                    it.job.id,
                    it.job.content.isSponsored,
                    ActivityType.IMPRESSION,
                    it.trackingParams
                )
            }
            .forEach {
                Logger.i("Impression: %s", it.jobId)
                solTracker.trackEvent(it)
            }
    }
}
