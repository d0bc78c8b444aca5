/*
 * Supplies ImpressionTrackerBase with a visible-duration filter, a position-based visibility
 * filter and a reporting step that logs each impression's job id and sends it to HubbleTracker.
 */
package com.dorvodex.android.analytics.impression

import com.dorvodex.android.analytics.HubbleTracker
import bf.a_2

class HubbleImpressionTracker(private val hubbleTracker: HubbleTracker) :
    ImpressionTrackerBase(VIEW_STATE_KEY) {

    override fun filterByVisibleDuration(now: Long, visibleSince: Long): Boolean {
        // The check is inclusive: now 5000 and visibleSince 4000 differ by exactly 1000, which
        // passes.
        return now - visibleSince >= VISIBLE_DURATION_THRESHOLD
    }

    // The first and last items count as visible only when their vertical centre lies inside the container.
    override fun filterByVisibility(snapshot: Snapshot, impression: Impression): Boolean {
        val viewHeight = impression.viewHeight
        return when (impression.positionType) {
            PositionType.First -> {
                // viewTop -40 with viewHeight 100 puts the centre at 10, so the first item passes;
                // viewTop -60 gives -10 and it fails.
                impression.let { impression.viewTop + viewHeight / 2.0 }
                    ?.let { it >= 0.0 }
                    ?: false
            }
            PositionType.Middle -> {
                true
            }
            PositionType.Last -> {
                impression.let { impression.viewTop + viewHeight / 2.0 }
                    ?.let { it <= snapshot.containerHeight }
                    ?: false
            }
        }
    }

    override fun trackImpression(impressions: Sequence<Impression>) {
        for (impression in impressions) {
            a_2.i("Impression: %s", impression.jobId)
            hubbleTracker.trackAdSnippetViewed(impression)
        }
    }

    companion object {
        private const val VIEW_STATE_KEY = "HubbleImpressionTracker"
        private const val VISIBLE_DURATION_THRESHOLD = 1000
    }

}
