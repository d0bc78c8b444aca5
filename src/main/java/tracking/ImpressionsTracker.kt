package tracking

import jobs.events.ActivityEvent

/**
 * Sends each job's impression through eventTracker once, until reset. A copy starts with no jobs
 * sent.
 */
data class ImpressionsTracker(private val eventTracker: EventTracker) {

    private val trackedJobIds = mutableSetOf<String>()

    fun track(impression: ActivityEvent) {
        if (trackedJobIds.add(impression.jobId)) {
            eventTracker.track(impression)
        }
    }

    /**
     * Forgets the jobs already sent, so their impressions are sent again.
     */
    fun reset() {
        trackedJobIds.clear()
    }
}
