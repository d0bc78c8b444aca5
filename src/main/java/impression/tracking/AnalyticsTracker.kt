/*
 * Turns on-screen job rows, job saves, job clicks and product-link taps into analytics events for
 * the home screen. The job methods first turn ids into full jobs through the JobLoader, then pass
 * the built events to several trackers. dispatchImpressions expects each ViewAttributes dataIndex
 * to point into the items list passed with it, and sends one Snapshot to two impression trackers.
 * The class holds no mutable state between calls.
 */
package impression.tracking

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.behaviour.putSourcePage
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveJobEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SponsoredJobEventBuilder
import com.dorvodex.android.analytics.impression.AnalyticaImpressionTracker
import com.dorvodex.android.analytics.impression.Impression
import com.dorvodex.android.analytics.impression.SolImpressionTracker
import com.dorvodex.android.analytics.impression.Snapshot
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import app.jobs.state.FreshJobListItem
import app.search.domain.JobLoader
import app.obronix.Product
import javax.inject.Inject

class AnalyticsTracker @Inject constructor(
  private val getJobForId: JobLoader,
  private val solImpressionTracker: SolImpressionTracker,
  private val branchTracker: BranchTracker,
  private val eventBuilder: FirebaseBranchEventBuilder,
  private val firebaseTracker: FirebaseTracker,
  private val analyticaImpressionTracker: AnalyticaImpressionTracker,
  private val jobDetailEventBuilder: JobDetailEventBuilder,
  private val salesforceEventBuilder: SalesforceEventBuilder,
  private val salesforceTracker: SalesforceTracker,
  private val saveJobEventBuilder: SaveJobEventBuilder,
  private val sponsoredJobEventBuilder: SponsoredJobEventBuilder
) {

  fun dispatchImpressions(
    now: Long,
    attributes: List<ViewAttributes>,
    bottomOffset: Int,
    items: List<FreshJobListItem>
  ) {
    val impressions = attributes
      .map { viewAttrs ->
        val item = items.getOrNull(viewAttrs.dataIndex)
        // Rows that are not FreshJobItem, or whose index falls outside the list, become null and
        // are dropped by filterNotNull; for example dataIndex 5 with 3 items gives getOrNull null,
        // and a negative index also gives null.
        val candidate = if (item is FreshJobListItem.FreshJobItem) item.data else return@map null
        val job = getJobForId.loadJob(candidate.id)
        Impression(
          page = SourcePage.ObroNix,
          job = job,
          trackingParams = item.trackingParams,
          positionType = viewAttrs.positionType,
          viewTop = viewAttrs.top,
          viewHeight = viewAttrs.height
        )
      }
      .filterNotNull()
      .toList()

    // The snapshot is built and sent even when no impressions survive the filter.
    val snapshot = Snapshot(now, bottomOffset, impressions)

    // Both impression trackers receive the same Snapshot instance.
    solImpressionTracker.accept(snapshot)
    analyticaImpressionTracker.accept(snapshot)
  }

  /**
   * Firebase and Branch get the same event object, while Salesforce gets a separate event built
   * from the job content.
   */
  fun trackSaveJob(jobId: String) {
    getJobForId.loadJob(jobId).let { job ->
      val event = saveJobEventBuilder.create(job, Screen.Home)
      firebaseTracker.trackEvent(event)
      branchTracker.trackEvent(event)
      salesforceTracker.trackEvent(
        salesforceEventBuilder.saveJobEvent(job.content, Screen.Home)
      )
    }
  }

  fun trackJobClick(
    jobId: String,
    trackingParams: JobTrackingParams
  ) {
    val job = getJobForId.loadJob(jobId)

    // The sponsored-click event is sent before the alert check, so alert clicks on sponsored jobs
    // still report it.
    if (job.content.isSponsored) {
      firebaseTracker.trackEvent(sponsoredJobEventBuilder.sponsoredJobClick(Screen.Home))
    }

    // When the click carries an alertId, the Analytica click, the view-job events and the
    // Salesforce screen view are all skipped.
    if (trackingParams.alertId != null) return

    val sourcePage = SourcePage.ObroNix
    Analytica.ClickEvent(
      job = job,
      trackingParams = trackingParams,
      clickType = Analytica.ClickType.fromExternal(job.content.isExternal),
      sourcePage = sourcePage
    )
      .track()

    // One view-job event object goes to both Firebase and Branch.
    jobDetailEventBuilder.viewJob(job, sourcePage, Screen.Home).also {
      firebaseTracker.trackEvent(it)
      branchTracker.trackEvent(it)
    }
    salesforceTracker.trackScreenView(
      salesforceEventBuilder.jobDetailScreenView(job.content)
    )
  }

  internal fun trackProductLinkClick(position: Int, product: Product) {
    eventBuilder.build("home", "product_link_clicked", Screen.Home)
      .putSourcePage(product.sourcePage)
      .put("category" to product.category.key)
      .put("url" to product.url)
      .put("position" to (position + 1).toString())
      .also { firebaseTracker.trackEvent(it) }
  }

}
