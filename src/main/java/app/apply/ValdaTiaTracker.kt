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
import tracking.search.createTrackingEvent
import javax.inject.Inject

/**
 * Sends apply analytics to the SOL, Firebase and Branch trackers; each method picks which trackers
 * get its event.
 */
class ValdaTiaTracker @Inject constructor(
    private val applyEventBuilder: ApplyEventBuilder,
    private val valdaTiaStartedUseCase: ValdaTiaStartedUseCase,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val solTracker: SolTracker
) {
    fun startValdaTia(jobId: String, siteId: String, sourcePage: SourcePage) {
        valdaTiaStartedUseCase(jobId, siteId, sourcePage)
    }

    /**
     * Only solTracker gets this event, with the activity type fixed to APPLICATION_END;
     * trackingParams may be null and is passed to the mapper as is.
     */
    fun trackApplicationEnd(jobId: String, isSponsored: Boolean, trackingParams: JobTrackingParams?) {
        val trackingEvent = createTrackingEvent(
            jobId, isSponsored, ActivityType.APPLICATION_END, trackingParams
        )
        solTracker.trackEvent(trackingEvent)
    }

    fun trackValdaTia(
        jobId: String, jobTitle: String,
        jobLocation: String, isSponsored: Boolean,
    ) {
        // One event, tagged Screen.ValdaTia, goes to both Firebase and Branch, for successful
        // and failed applies alike.
        applyEventBuilder.submitValdaTia(
            jobId, jobTitle,
            jobLocation, isSponsored, Screen.ValdaTia
        ).let {
            firebaseTracker.trackEvent(it)
            branchTracker.trackEvent(it)
        }
    }
}
