package app.apply

import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SolTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.ApplyEventBuilder
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import jobs.events.ActivityType
import valdatia.ValdaTiaStartedUseCase
import tracking.search.SearchTrackingMapper

/**
 * Sends apply analytics to the SOL, Firebase and Branch trackers; each method picks which trackers
 * get its event.
 */
class ValdaTiaTracker(
    private val applyEventBuilder: ApplyEventBuilder,
    private val valdaTiaStartedUseCase: ValdaTiaStartedUseCase,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val solTracker: SolTracker
) {
    fun startValdaTia(jobId: String, siteId: String, sourcePage: SourcePage) {
        valdaTiaStartedUseCase.start(jobId, siteId, sourcePage)
    }

    /**
     * Only solTracker gets this event, with the activity type fixed to APPLICATION_END;
     * jobTrackingParams may be null and is passed to the mapper as is.
     */
    fun trackApplicationEnd(jobId: String, hasSession: Boolean, jobTrackingParams: JobTrackingParams?) {
        val trackingEvent = SearchTrackingMapper.createTrackingEvent(
            jobId, hasSession, ActivityType.APPLICATION_END, jobTrackingParams
        )
        solTracker.trackEvent(trackingEvent)
    }

    fun trackValdaTia(
        jobId: String, jobTitle: String,
        jobLocation: String, isSuccessful: Boolean,
    ) {
        // One event, tagged Screen.ValdaTia, goes to both Firebase and Branch, for successful
        // and failed applies alike.
        applyEventBuilder.submitValdaTia(
            jobId, jobTitle,
            jobLocation, isSuccessful, Screen.ValdaTia
        ).let {
            firebaseTracker.trackEvent(it)
            branchTracker.trackEvent(it)
        }
    }
}
