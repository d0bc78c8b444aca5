/*
 * Turns search results and job interactions into tracking events. A search page becomes a
 * SearchEvent carrying paging, sort, salary, filter and tag fields. A job action becomes an
 * ActivityEvent carrying ad type, section, rank and tags. All tags go through putIfPresent, which
 * drops nulls and stores values as strings, and sol tag keys have "__" replaced by ":".
 */
package tracking.search

import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchSorting
import com.dorvodex.android.ng.domain.SearchTrackingParams
import com.dorvodex.android.ng.domain.solRank
import jobs.events.ActivityEvent
import jobs.events.ActivityType
import jobs.events.JobAdType
import jobs.events.SearchEvent
import jobs.events.SalaryType
import jobs.events.SortMode

fun JobSearch.toSearchPage(): SearchEvent {
  val params = searchParams

  // Any sort other than ListedDate falls back to relevance.
  val sort = if (params.sort == SearchSorting.ListedDate) SortMode.DATE else SortMode.RELEVANCE
  val pageEvent = SearchEvent(
          requestToken = trackingParams.searchRequestToken,
          pageSize = pagination.pageSize,
          pageNumber = pagination.currentPage,
          totalJobCount = pagination.totalJobs,
          sortMode = sort
  )

  val trackingParams = this.trackingParams
  // Salary fields are filled only when both a minimum and a currency are known, and the salary
  // type is always annual.
  if (params.salaryMin != null && trackingParams.currency != null) {
    pageEvent.salaryCurrency = trackingParams.currency
    pageEvent.salaryMin = params.salaryMin.toDouble()
    pageEvent.salaryType = SalaryType.ANNUAL
  }

  pageEvent.updatedSince = "3d"
  pageEvent.createdSince = searchParams.listedDate
  if (params.keywords.isNotBlank()) pageEvent.keywords = params.keywords
  if (params.distanceKms != null) pageEvent.locationDistance = params.distanceKms.toInt()

  putIfPresent(pageEvent.tags, "jora:job_type", params.jobType)
  // Freshness yields a non-null Boolean, so this tag is always written, as "true" or "false".
  putIfPresent(pageEvent.tags, "jora:only_new", params.freshness is SearchFreshness.NewJobs)
  putSearchTags(pageEvent.tags, trackingParams)
  if (params.location.isNotBlank()) pageEvent.locations = listOf(params.location)

  return pageEvent
}

fun createTrackingEvent(
        jobId: String,
        sponsored: Boolean,
        activityType: ActivityType,
        trackingParams: JobTrackingParams?
): ActivityEvent {
  // A null argument falls back to the EMPTY params, so an event is still built.
  val params = trackingParams ?: JobTrackingParams.EMPTY
  val requestToken = params.searchRequestToken

  val adType = if (sponsored) JobAdType.SPONSORED else JobAdType.ORGANIC
  val section = params.sectionedIndex.toSolSection()
  val rank = params.solRank()

  val event = ActivityEvent(activityType, requestToken, jobId, adType, section, rank)
  putJobTags(event.tags, params)
  return event
}

private fun putIfPresent(tags: MutableMap<String, String>, key: String, value: Any?) {
  if (value != null) {
    tags[key] = value.toString()
  }
}

/**
 * Job tags are written before the parent search tags, so on a key clash the search's values,
 * including its own sol tags, win.
 */
private fun putJobTags(tags: MutableMap<String, String>, params: JobTrackingParams) {
  putSolTags(tags, params.solTags)
  putSearchTags(tags, params.parent)
}

private fun putSearchTags(tags: MutableMap<String, String>, params: SearchTrackingParams) {
  putIfPresent(tags, "jora:source_page", params.searchSourcePage.value)
  putIfPresent(tags, "jora:alert_id", params.alertId)
  putIfPresent(tags, "jora:push_id", params.notificationId)
  putIfPresent(tags, "mordor:flights", params.flightId)
  putSolTags(tags, params.solTags)
}

// Tag keys use "__" where the tracking backend expects ":".
private fun putSolTags(tags: MutableMap<String, String>, solExtras: Map<String, String>) {
  for ((key, value) in solExtras) {
    // A key such as "a__b" is stored as "a:b"; if two keys become equal after the swap, the later
    // one's value is kept.
    putIfPresent(tags, key.replace("__", ":"), value)
  }
}
