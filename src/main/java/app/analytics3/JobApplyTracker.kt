/*
 * Sends job-related user actions (ValdaTia start and submit, application start and end, save,
 * click and list impressions) to several analytics sinks. Each method builds its events with the
 * injected builders or createTrackingEvent. It then passes each built event to one or more
 * trackers, so one action can reach Sol, Salesforce, Firebase, Branch and Analytica at once. The
 * class keeps no state of its own. Impression state lives in the two impression trackers, which
 * trackImpressions feeds with the same snapshot and resetImpressions clears together.
 */
package app.analytics3

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.SolTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.ApplyEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveJobEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SponsoredJobEventBuilder
import com.dorvodex.android.analytics.impression.AnalyticaImpressionTracker
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.analytics.impression.Snapshot
import com.dorvodex.android.analytics.impression.SolImpressionTracker
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import app.analytics.searchresults.ViewAttributes
import jobs.events.ActivityType
import valdatia.ValdaTiaStartedUseCase
import tracking.search.createTrackingEvent
import javax.inject.Inject

class JobApplyTracker @Inject constructor(
    private val applyEventBuilder: ApplyEventBuilder,
    private val valdaTiaStartedUseCase: ValdaTiaStartedUseCase,
    private val solImpressionTracker: SolImpressionTracker,
    private val analyticaImpressionTracker: AnalyticaImpressionTracker,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val jobDetailEventBuilder: JobDetailEventBuilder,
    private val salesforceEventBuilder: SalesforceEventBuilder,
    private val salesforceTracker: SalesforceTracker,
    private val saveJobEventBuilder: SaveJobEventBuilder,
    private val solTracker: SolTracker,
    private val sponsoredJobEventBuilder: SponsoredJobEventBuilder,
) {

    /**
     * The use case receives only the job id, site id and source page. The title, location,
     * sponsored flag and screen go only into the submit event, which one built instance delivers
     * to both Firebase and Branch.
     */
    fun trackValdaTia(jobId: String,
                          siteId: String,
                          jobTitle: String,
                          jobLocation: String,
                          sponsored: Boolean,
                          screen: Screen,
                          sourcePage: SourcePage) {
        // The use case is invoked before the event is built, so it runs even if building or
        // tracking the event below fails.
        valdaTiaStartedUseCase(jobId, siteId, sourcePage)
        applyEventBuilder.submitValdaTia(
                jobId = jobId,
                jobTitle = jobTitle,
                jobLocation = jobLocation,
                talraRa = sponsored,
                screen = screen
        ).let { event ->
            firebaseTracker.trackEvent(event)
            branchTracker.trackEvent(event)
        }
    }

    /**
     * Only Sol receives the end of an application. A null trackingParams is handed to
     * createTrackingEvent unchanged, unlike trackJobClick, which replaces null with
     * JobTrackingParams.EMPTY.
     */
    fun trackApplicationEnd(jobId: String, sponsored: Boolean, trackingParams: JobTrackingParams?) {
        val solEvent = createTrackingEvent(jobId, sponsored, ActivityType.APPLICATION_END, trackingParams)
        solTracker.trackEvent(solEvent)
    }

    /**
     * The sponsored flag comes from job.content rather than from a parameter. Application start
     * reaches three sinks: Sol, Salesforce (via job.content), and Firebase and Branch sharing one
     * startValdaTia event.
     */
    fun trackApplicationStart(job: Job, trackingParams: JobTrackingParams?, screen: Screen) {
        val solEvent = createTrackingEvent(
                jobId = job.id,
                sponsored = job.content.isSponsored,
                activityType = ActivityType.APPLICATION_START,
                trackingParams = trackingParams
        )
        solTracker.trackEvent(solEvent)
        salesforceEventBuilder.startApplyEvent(job.content, screen).also(salesforceTracker::trackEvent)
        applyEventBuilder.startValdaTia(job, screen).let { event ->
            firebaseTracker.trackEvent(event)
            branchTracker.trackEvent(event)
        }
    }

    /**
     * Both impression trackers are reset in one call, matching trackImpressions, which always
     * feeds the same snapshot to both.
     */
    fun resetImpressions() {
        solImpressionTracker.reset()
        analyticaImpressionTracker.reset()
    }

    /**
     * Saving (favorite = true) sends one built event to Firebase and Branch plus a Salesforce save
     * event. Unsaving sends only the builder's initiate event, and only to Firebase.
     */
    fun trackSaveJob(job: Job, favorite: Boolean, screen: Screen) {
        if (favorite) {
            saveJobEventBuilder.create(job, screen).let { event ->
                firebaseTracker.trackEvent(event)
                branchTracker.trackEvent(event)
                salesforceEventBuilder.saveJobEvent(job.content, screen).also(salesforceTracker::trackEvent)
            }
        } else {
            saveJobEventBuilder.initiate(job, screen).also(firebaseTracker::trackEvent)
        }
    }

    /**
     * Each view attribute whose dataIndex falls outside jobs produces a null id and is dropped by
     * mapNotNull. The remaining attributes become impressions, with tracking params looked up by
     * position in jobTrackingParams.
     */
    fun trackImpressions(impressionPage: SourcePage,
                         jobs: List<Job>,
                         jobTrackingParams: List<JobTrackingParams>,
                         timestamp: Long,
                         attributes: List<ViewAttributes>,
                         index: Int) {
        val list = attributes.mapNotNull { viewAttribute ->
            val job = jobs.getOrNull(viewAttribute.dataIndex)
            val id = job?.id
            // The lookup resolves by id, so a repeated id maps to its first occurrence. For
            // example, jobs [A, B, A] with dataIndex 2 gives id A, index 0, and jobs[0] with
            // jobTrackingParams[0].
            val searchResultIndex = jobs.indexOfFirst { it.id == id }
            // When jobTrackingParams is shorter than jobs, the missing entry falls back to
            // JobTrackingParams.EMPTY.
            val params = jobTrackingParams.getOrNull(searchResultIndex) ?: JobTrackingParams.EMPTY
            // A non-null id means its job is in the list, so searchResultIndex is at least 0 when
            // jobs[searchResultIndex] is read.
            id?.let {
                Impression(
                        page = impressionPage,
                        job = jobs[searchResultIndex],
                        trackingParams = params,
                        positionType = viewAttribute.positionType,
                        viewTop = viewAttribute.top,
                        viewHeight = viewAttribute.height
                )
            }
        }
        // The index parameter is passed as the snapshot's containerHeight, and the same snapshot
        // instance goes to both trackers.
        Snapshot(timestamp = timestamp, containerHeight = index, impressions = list).let { snapshot ->
            solImpressionTracker.accept(snapshot)
            analyticaImpressionTracker.accept(snapshot)
        }
    }

    fun trackJobClick(job: Job, trackingParams: JobTrackingParams?, sourcePage: SourcePage, screen: Screen) {
        // Only sponsored jobs produce this extra Firebase event.
        if (job.content.isSponsored) sponsoredJobEventBuilder.sponsoredJobClick(screen).also(firebaseTracker::trackEvent)
        // The click type depends on whether the job content is external, and null trackingParams
        // become JobTrackingParams.EMPTY.
        Analytica.ClickEvent(
                job = job,
                trackingParams = trackingParams ?: JobTrackingParams.EMPTY,
                clickType = Analytica.ClickType.fromExternal(job.content.isExternal),
                sourcePage = sourcePage
        ).track()
        // Salesforce gets a screen view here via trackScreenView, not trackEvent.
        salesforceEventBuilder.jobDetailScreenView(job.content).also(salesforceTracker::trackScreenView)
        // One viewJob event instance is sent to both Firebase and Branch.
        jobDetailEventBuilder.viewJob(job, sourcePage, screen).let { event ->
            firebaseTracker.trackEvent(event)
            branchTracker.trackEvent(event)
        }
    }
}
