/*
 * Sends analytics for job-detail actions (apply prompts, starting an application, saving jobs and
 * searches, sharing, salary-graph impressions) to several trackers. Each method builds an event
 * with one of the injected builders and passes that same object to firebaseTracker and, for most
 * completed actions, to branchTracker. Some methods also send a separately built salesforce event,
 * an Analytica click, or a solTracker activity made by createTrackingEvent. The class holds no
 * state of its own: popup counts come from AnalyticsSession.current, and impression state lives in
 * the two impression trackers, which reset and resetTiming drive together.
 */
package app.analytics.apply

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.AnalyticsSession
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.SolTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.ApplyEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveJobEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveSearchEventBuilder
import com.dorvodex.android.analytics.impression.AnalyticaImpressionTracker
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.analytics.impression.ImpressionType
import com.dorvodex.android.analytics.impression.Snapshot
import com.dorvodex.android.analytics.impression.SolImpressionTracker
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import jobs.events.ActivityType
import hi.AppPreferences
import javax.inject.Inject
import tracking.search.createTrackingEvent
import app.search.domain.UserRepository

class ApplyTracker @Inject constructor(
    private val applyEventBuilder: ApplyEventBuilder,
    private val solImpressionTracker: SolImpressionTracker,
    private val analyticaImpressionTracker: AnalyticaImpressionTracker,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val salesforceTracker: SalesforceTracker,
    private val solTracker: SolTracker,
    private val jobDetailEventBuilder: JobDetailEventBuilder,
    private val salesforceEventBuilder: SalesforceEventBuilder,
    private val saveJobEventBuilder: SaveJobEventBuilder,
    private val saveSearchEventBuilder: SaveSearchEventBuilder,
    private val userRepository: UserRepository
) {

    /**
     * Only solTracker hears about a detail request; a null jobTrackingParams is handed to
     * createTrackingEvent unchanged.
     */
    fun trackRequestJobDetails(job: Job, jobTrackingParams: JobTrackingParams?) {
        val jobActivity = createTrackingEvent(
            job.id,
            job.content.isSponsored,
            ActivityType.REQUEST_JOB_DETAILS,
            jobTrackingParams
        )
        solTracker.trackEvent(jobActivity)
    }

    fun trackShowApplyReturn(job: Job) {
        // popUpSequence is whatever AnalyticsSession.current.countScreenShow returns for
        // JobDetailApplyReturn, so its value depends on the current session rather than on this
        // job.
        val applyReturn = jobDetailEventBuilder.showApplyReturn(
            screen = Screen.JobDetail, job = job,
            popUpSequence = AnalyticsSession.current.countScreenShow(Screen.JobDetailApplyReturn)
        )
        firebaseTracker.trackEvent(applyReturn)
        branchTracker.trackEvent(applyReturn)
    }

    fun trackShowApplyLinkout(job: Job, input: Boolean?) {
        // input may be null and is forwarded as saveSearchInitialValue without a default; the
        // popup count is taken for JobDetailApplyLinkout, separately from the apply-return count.
        val applyLinkout = jobDetailEventBuilder.showApplyLinkout(
            screen = Screen.JobDetail, job = job,
            popUpSequence = AnalyticsSession.current.countScreenShow(Screen.JobDetailApplyLinkout),
            saveSearchInitialValue = input
        )
        firebaseTracker.trackEvent(applyLinkout)
        branchTracker.trackEvent(applyLinkout)
    }

    fun trackDismissApplyLinkout(job: Job) {
        // Dismiss events take no popup count, unlike the matching show events.
        val dismissApplyLinkout = jobDetailEventBuilder.dismissApplyLinkout(Screen.JobDetail, job)
        firebaseTracker.trackEvent(dismissApplyLinkout)
        branchTracker.trackEvent(dismissApplyLinkout)
    }

    fun trackDismissApplyReturn(job: Job) {
        val dismissApplyReturn = jobDetailEventBuilder.dismissApplyReturn(Screen.JobDetail, job)
        firebaseTracker.trackEvent(dismissApplyReturn)
        branchTracker.trackEvent(dismissApplyReturn)
    }

    fun trackConfirmApply(job: Job) {
        // The confirm value is read from AppPreferences on each call.
        val confirmApply = jobDetailEventBuilder.confirmApply(Screen.JobDetail, job, AppPreferences.trackingId)
        firebaseTracker.trackEvent(confirmApply)
        branchTracker.trackEvent(confirmApply)
    }

    /**
     * This has the widest fan-out: one builder event to firebase and branch, a salesforce event,
     * an Analytica Redirect click and an EXTERNAL_APPLICATION_START activity for solTracker, all
     * tagged with JobDetailApplyLinkout or JobDetail rather than a single screen.
     */
    fun trackViewOrApply(job: Job, params: JobTrackingParams?) {
        val viewOrApply = jobDetailEventBuilder.viewOrApply(Screen.JobDetailApplyLinkout, job)
        firebaseTracker.trackEvent(viewOrApply)
        branchTracker.trackEvent(viewOrApply)

        val salesforceViewOrApplyEvent =
            salesforceEventBuilder.viewOrApplyEvent(job.content, Screen.JobDetailApplyLinkout)
        salesforceTracker.trackEvent(salesforceViewOrApplyEvent)

        // The click needs non-null params, so null becomes JobTrackingParams.EMPTY here, while
        // createTrackingEvent below still receives the original, possibly null, params.
        Analytica.ClickEvent(
            job = job,
            trackingParams = params ?: JobTrackingParams.EMPTY,
            clickType = Analytica.ClickType.Redirect,
            sourcePage = SourcePage.JobDetail
        ).track()

        val jobActivity = createTrackingEvent(
            job.id,
            job.content.isSponsored,
            ActivityType.EXTERNAL_APPLICATION_START,
            params
        )
        solTracker.trackEvent(jobActivity)
    }

    /**
     * Initiation goes to firebaseTracker only; the completed save in trackSaveJob also reaches
     * branchTracker and salesforceTracker.
     */
    fun trackSaveJobInitiated(job: Job) {
        val saveJobInitiated = saveJobEventBuilder.initiate(job, Screen.JobDetail)
        firebaseTracker.trackEvent(saveJobInitiated)
    }

    fun trackSaveJob(job: Job) {
        val saveJob = saveJobEventBuilder.create(job, Screen.JobDetail)
        firebaseTracker.trackEvent(saveJob)
        branchTracker.trackEvent(saveJob)

        val salesforceSaveJobEvent =
            salesforceEventBuilder.saveJobEvent(job.content, Screen.JobDetail)
        salesforceTracker.trackEvent(salesforceSaveJobEvent)
    }

    fun trackShare(job: Job) {
        val share = jobDetailEventBuilder.share(Screen.JobDetail, job)
        firebaseTracker.trackEvent(share)
        branchTracker.trackEvent(share)
    }

    /**
     * Three sinks are fed in turn: a solTracker APPLICATION_START activity, a salesforce
     * start-apply event, then the applyEventBuilder event, which goes to both firebase and branch.
     */
    fun trackStartApplication(job: Job, params: JobTrackingParams?) {
        val jobActivity = createTrackingEvent(
            job.id,
            job.content.isSponsored,
            ActivityType.APPLICATION_START,
            params
        )

        solTracker.trackEvent(jobActivity)

        val salesforceStartApplyEvent =
            salesforceEventBuilder.startApplyEvent(job.content, Screen.JobDetail)
        salesforceTracker.trackEvent(salesforceStartApplyEvent)

        val applyEvent = applyEventBuilder.startValdaTia(job, Screen.JobDetail)
        firebaseTracker.trackEvent(applyEvent)
        branchTracker.trackEvent(applyEvent)
    }

    fun trackSalaryGraphImpression(
        visibleTime: Long,
        attributes: ViewAttributes,
        jobIndex: Int,
        job: Job,
        trackingParams: JobTrackingParams
    ) {
        // Position type, top and height are copied from the measured view so the impression
        // records where the graph sat; the type is fixed to SALARY_GRAPH.
        val impression = Impression(
            SourcePage.JobDetail,
            job,
            trackingParams,
            attributes.positionType,
            attributes.top,
            attributes.height,
            ImpressionType.SALARY_GRAPH
        )
        // A single impression is wrapped with visibleTime and jobIndex; only the Analytica
        // impression tracker receives it, not solImpressionTracker.
        analyticaImpressionTracker.accept(Snapshot(visibleTime, jobIndex, listOf(impression)))
    }

    /**
     * Both impression trackers are reset in one call so they stay in step.
     */
    fun reset() {
        solImpressionTracker.reset()
        analyticaImpressionTracker.reset()
    }

    /**
     * Timing is reset separately from reset, on both trackers alike.
     */
    fun resetTiming() {
        solImpressionTracker.resetTiming()
        analyticaImpressionTracker.resetTiming()
    }

    fun trackSaveSearchInitiatedFromJob(job: Job) {
        // siteId comes from userRepository because a job carries no search parameters; keywords
        // come from the normalised title.
        val saveSearch = saveSearchEventBuilder.initiate(
            screen = Screen.JobDetailApplyLinkout,
            siteId = userRepository.getSiteId(),
            keywords = job.content.normalisedTitle
                ?: throw kotlin.IllegalArgumentException(
                    "Alerts should not be created based on jobs that do not have a normalised title"
                ),
            location = job.content.location
        )
        firebaseTracker.trackEvent(saveSearch)
    }

    fun trackSaveSearchFromJob(job: Job) {
        // The same title check as the initiated variant applies, and it throws before any tracker
        // is called.
        val saveSearch = saveSearchEventBuilder.create(
            screen = Screen.JobDetailApplyLinkout,
            siteId = userRepository.getSiteId(),
            keywords = job.content.normalisedTitle
                ?: throw kotlin.IllegalArgumentException(
                    "Alerts should not be created based on jobs that do not have a normalised title"
                ),
            location = job.content.location
        )
        firebaseTracker.trackEvent(saveSearch)
        branchTracker.trackEvent(saveSearch)

        // The salesforce event is built from job.content, not from the keywords and location used
        // above.
        val saveSearchEvent = salesforceEventBuilder.saveSearchEvent(job.content, Screen.JobDetailApplyLinkout)
        salesforceTracker.trackEvent(saveSearchEvent)
    }

    fun trackSaveSearchInitiated(jobSearch: JobSearch) {
        // Every search field comes from jobSearch.searchParams, plus paging: with currentPage 2
        // and 20 result items, pageNumber is 2 and pageJobCount is 20.
        val saveSearch = saveSearchEventBuilder.initiate(
            screen = Screen.JobDetailApplyLinkout,
            siteId = jobSearch.searchParams.siteId,
            keywords = jobSearch.searchParams.keywords,
            location = jobSearch.searchParams.location,
            pageNumber = jobSearch.pagination.currentPage,
            pageJobCount = jobSearch.searchResultItems.size
        )
        firebaseTracker.trackEvent(saveSearch)
    }

    fun trackSaveSearch(jobSearch: JobSearch) {
        // The create event omits the paging fields that the initiated event carries.
        val saveSearch = saveSearchEventBuilder.create(
            screen = Screen.JobDetailApplyLinkout,
            siteId = jobSearch.searchParams.siteId,
            keywords = jobSearch.searchParams.keywords,
            location = jobSearch.searchParams.location
        )
        firebaseTracker.trackEvent(saveSearch)
        branchTracker.trackEvent(saveSearch)

        // Salesforce gets the search parameters here, whereas the job-based variant passes job
        // content.
        val saveSearchEvent = salesforceEventBuilder.saveSearchEvent(jobSearch.searchParams, Screen.JobDetailApplyLinkout)
        salesforceTracker.trackEvent(saveSearchEvent)
    }
}
