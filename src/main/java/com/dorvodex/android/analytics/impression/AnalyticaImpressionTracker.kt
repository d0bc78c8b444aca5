/*
 * Reports job and salary-graph impressions to Analytica. The base class passes in impressions that
 * have stayed visible long enough and were not tracked before. This class logs each job id, groups
 * the impressions by their parent tracking params and then by ImpressionType, and sends one
 * Analytica event per group.
 */
package com.dorvodex.android.analytics.impression

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.ng.domain.SearchTrackingParams
import io.Logger
import javax.inject.Inject

class AnalyticaImpressionTracker @Inject constructor() : ImpressionTrackerBase(VIEW_STATE_KEY) {
    companion object {
        private const val VIEW_STATE_KEY = "AnalyticaImpressionTracker"
        private const val VISIBLE_DURATION_THRESHOLD = 500
    }

    /**
     * Called once per parent-params group. It splits that group by type so that each
     * ImpressionType goes to its own dispatch method.
     */
    private fun groupByImpressionType(entry: Map.Entry<SearchTrackingParams, List<Impression>>) {
        entry.value
            .groupBy {
                it.type
            }
            .forEach {
                when (it.key) {
                    ImpressionType.JOB -> {
                        dispatchJobImpressions(it.value, entry.key)
                    }
                    ImpressionType.SALARY_GRAPH -> dispatchSalaryGraphImpressions(
                        it.value,
                        entry.key
                    )
                }
            }
    }

    private fun dispatchJobImpressions(
        impressions: List<Impression>,
        trackingParams: SearchTrackingParams
    ) {
        Analytica.ImpressionEvent(
            searchTrackingParams = trackingParams,
            impressions = impressions
        ).track()
    }

    private fun dispatchSalaryGraphImpressions(
        impressions: List<Impression>,
        trackingParams: SearchTrackingParams
    ) {
        // Only the first impression of the salary-graph group goes into the event, and the rest of
        // that group is not sent.
        Analytica.SalaryGraphImpressionEvent(
            searchTrackingParams = trackingParams,
            impression = impressions.first()
        ).track()
    }

    override fun filterByVisibility(snapshot: Snapshot, impression: Impression): Boolean {
        return when (impression.positionType) {
            // The first item counts only when its top edge is not above the container. For
            // example, viewTop -10 fails and viewTop 0 passes.
            PositionType.First -> impression.viewTop >= 0
            // For the last item, the bottom edge must be inside the container. With viewTop 900,
            // viewHeight 200 and containerHeight 1000, the bottom is 1100, so the item is filtered
            // out.
            PositionType.Last -> impression.viewTop + impression.viewHeight <= snapshot.containerHeight
            PositionType.Middle -> true
        }
    }

    /**
     * With firstSeen 1000 and now 1600, the difference is 600, which reaches the threshold of 500,
     * so the impression passes.
     */
    override fun filterByVisibleDuration(now: Long, firstSeen: Long): Boolean =
        now - firstSeen >= VISIBLE_DURATION_THRESHOLD

    /**
     * toList consumes the whole sequence, which makes the base class mark every id as tracked. If
     * the list is empty, nothing is logged or dispatched.
     */
    override fun trackImpression(impressions: Sequence<Impression>) {
        impressions
            .toList()
            .takeIf { it.isNotEmpty() }
            ?.apply {
                forEach {
                    Logger.i("Impression: %s", it.jobId)
                }
            }
            ?.groupBy { it.trackingParams.parent }
            ?.forEach(::groupByImpressionType)
    }
}
