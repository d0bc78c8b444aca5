/*
 * Reports analytics for saving or viewing a job from a My Jobs tab. Each public method loads the
 * job by id, maps the tab to a Screen and, for views, a SourcePage, then builds events and passes
 * them to the Firebase, Branch and Salesforce trackers. A view also fires an Analytica click and,
 * for sponsored jobs, a sponsored-click event. Nothing is stored between calls, so the methods can
 * be called in any order.
 */
package app.analytics.job

import app.myjobs.domain.MyJobsTab
import app.search.domain.JobLoader
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveJobEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SponsoredJobEventBuilder
import com.dorvodex.android.analytics.impression.AnalyticaImpressionTracker
import com.dorvodex.android.analytics.impression.SolImpressionTracker
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import javax.inject.Inject

class JobEventTracker @Inject constructor(
    private val getJobForId: JobLoader,
    private val solImpressionTracker: SolImpressionTracker,
    private val branchTracker: BranchTracker,
    private val firebaseTracker: FirebaseTracker,
    private val analyticaImpressionTracker: AnalyticaImpressionTracker,
    private val jobDetailEventBuilder: JobDetailEventBuilder,
    private val salesforceEventBuilder: SalesforceEventBuilder,
    private val salesforceTracker: SalesforceTracker,
    private val saveJobEventBuilder: SaveJobEventBuilder,
    private val sponsoredJobEventBuilder: SponsoredJobEventBuilder,
) {
    /**
     * Both tab mappings are when expressions with no else branch, so a new MyJobsTab value will
     * not compile until each mapping covers it.
     */
    private fun MyJobsTab.toSourcePage(): SourcePage=
        when (this) {
            MyJobsTab.SavedJobs -> SourcePage.SavedJobs
            MyJobsTab.AppliedJobs -> SourcePage.AppliedJobs
        }

    private fun MyJobsTab.toScreen() =
        when (this) {
            MyJobsTab.SavedJobs -> Screen.SavedJobs
            MyJobsTab.AppliedJobs -> Screen.AppliedJobs
        }

    fun trackSaveJob(jobId: String, tab: MyJobsTab) {
        val job = getJobForId.loadJob(jobId)
        val screen = tab.toScreen()

        // One event object goes to both Firebase and Branch, while Salesforce gets its own event
        // built only from job.content and the same screen.
        val saveJobEvent = saveJobEventBuilder.create(job, screen)
        firebaseTracker.trackEvent(saveJobEvent)
        branchTracker.trackEvent(saveJobEvent)
        salesforceTracker.trackEvent(
            salesforceEventBuilder.saveJobEvent(job.content, screen)
        )
    }

    fun trackJobView(jobId: String, tab: MyJobsTab) {
        val sourcePage = tab.toSourcePage()
        val job = getJobForId.loadJob(jobId)

        // Only sponsored jobs add this extra Firebase event; the click, detail and screen-view
        // events below are sent for every job.
        if (job.content.isSponsored) {
            firebaseTracker.trackEvent(
                sponsoredJobEventBuilder.sponsoredJobClick(tab.toScreen())
            )
        }

        Analytica.ClickEvent(
            job = job,
            trackingParams = JobTrackingParams.EMPTY,
            clickType = Analytica.ClickType.fromExternal(job.content.isExternal),
            sourcePage = sourcePage
        ).track()

        val jobDetailEvent = jobDetailEventBuilder.viewJob(
            job = job,
            sourcePage = sourcePage,
            screen = tab.toScreen()
        )
        firebaseTracker.trackEvent(jobDetailEvent)
        branchTracker.trackEvent(jobDetailEvent)

        val jobDetailScreenViewEvent = salesforceEventBuilder.jobDetailScreenView(job.content)
        // Salesforce records a view as a screen view rather than an ordinary event, unlike the
        // save path above.
        salesforceTracker.trackScreenView(jobDetailScreenViewEvent)
    }
}
