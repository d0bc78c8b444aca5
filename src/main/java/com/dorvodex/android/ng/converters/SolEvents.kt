/*
 * Each event builder ends by copying the shared source, alert, push and flight values into the
 * event's tag map through addTrackingTags. Like putTag, it writes a tag only when the value is
 * non-null.
 */
package com.dorvodex.android.ng.converters

import com.dorvodex.android.ng.domain.FreshJobSearch
import com.dorvodex.android.ng.domain.ISearchTrackingParams
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.SearchFreshness
import com.branonex.aips.sol.events.ActivityEvent
import com.branonex.aips.sol.events.ActivityType
import com.branonex.aips.sol.events.JobAdType
import com.branonex.aips.sol.events.SalaryType
import com.branonex.aips.sol.events.SearchEvent
import com.branonex.aips.sol.events.Section
import com.branonex.aips.sol.events.SortMode

// contains functions that convert job searches and jobs to the SOL events

fun JobSearch.toSolSearchEvent(): SearchEvent {
    // Only the sort value "listedDate" selects date order; any other value, including null, means
    // relevance.
    val sortMode = if (searchParams.sort == "listedDate") SortMode.DATE else SortMode.RELEVANCE
    val searchEvent = SearchEvent(
        trackingParams.searchRequestToken,
        pagination.pageSize, pagination.currentPage,
        pagination.totalJobs, sortMode
    )
    // Salary is reported only when both minimum and currency are known, and it is always treated
    // as annual.
    if (searchParams.salaryMin != null && searchParams.salaryCurrency != null) {
        searchEvent.salaryCurrency = searchParams.salaryCurrency
        searchEvent.salaryMin = searchParams.salaryMin
        searchEvent.salaryType = SalaryType.ANNUAL
    }

    // Fixed for every search, independent of the search params.
    searchEvent.updatedSince = "3d"
    searchEvent.createdSince = searchParams.listedDate
    if (searchParams.keywords.isNotBlank()) {
        searchEvent.keywords = searchParams.keywords
    }

    searchParams.distanceKms?.let {
        searchEvent.locationDistance = it
    }

    searchEvent.tags.putTag("jora:job_type", searchParams.jobType)
    // Written as "true" or "false" on every event, while the job type tag above is skipped when
    // null.
    searchEvent.tags.putTag(
        "jora:only_new",
        searchParams.freshness == SearchFreshness.NewJobs
    )
    searchEvent.tags.addTrackingTags(trackingParams)
    if (searchParams.location.isNotBlank()) {
        searchEvent.locations = listOf(searchParams.location)
    }
    return searchEvent
}

fun FreshJobSearch.toSolSearchEvent(): SearchEvent {
    // A fresh search takes its paging figures from its tracking params and always reports
    // relevance sort with no filters.
    val searchEvent = SearchEvent(
        trackingParams.searchRequestToken,
        trackingParams.pageSize, trackingParams.pageNumber,
        trackingParams.totalJobs, SortMode.RELEVANCE
    )
    searchEvent.tags.addTrackingTags(trackingParams)
    return searchEvent
}

fun Job.toSolActivityEvent(activityType: ActivityType): ActivityEvent {
    // One is added to the ranking, so a ranking of 0 is sent as position 1.
    val activityEvent = ActivityEvent(
        activityType,
        trackingParams.searchRequestToken,
        id, JobAdType.ORGANIC, Section.MAIN,
        trackingParams.ranking + 1
    )
    activityEvent.tags.addTrackingTags(trackingParams)
    return activityEvent
}

private fun MutableMap<String, String>.addTrackingTags(
    trackingParams: ISearchTrackingParams
) {
    putTag("jora:source_page", trackingParams.sourcePage)
    putTag("jora:alert_id", trackingParams.alertId)
    putTag("jora:push_id", trackingParams.pushId)
    putTag("mordor:flights", trackingParams.flightId)
}

private fun MutableMap<String, String>.putTag(
    tagName: String,
    tagValue: Any?
) {
    // Null values are dropped instead of stored; others are stored as their string form, replacing
    // any earlier value under the same name.
    tagValue?.let { this[tagName] = it.toString()}
}
