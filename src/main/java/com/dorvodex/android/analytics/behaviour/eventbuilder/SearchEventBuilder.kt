/*
 * Builds job_search analytics events, each taking its screen from the data passed in rather than
 * directly from the caller. The click event uses a fixed search results screen, loadResults uses
 * the search's tracking source page, and search uses the search context's source page.
 */
package com.dorvodex.android.analytics.behaviour.eventbuilder

import javax.inject.Inject
import com.dorvodex.android.analytics.behaviour.Event
import com.dorvodex.android.analytics.behaviour.putJobSearch
import com.dorvodex.android.analytics.behaviour.putSearchParams
import com.dorvodex.android.analytics.behaviour.putSiteId
import com.dorvodex.android.analytics.behaviour.putSourcePage
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import app.jobs2.SearchParams

class SearchEventBuilder @Inject constructor(
    private val eventBuilder: FirebaseBranchEventBuilder
) {
    fun jseOpenJobStreet(jobSearch: JobSearch): Event =
        eventBuilder.build(FEATURE, "jse_click_jobstreet", Screen.SearchResults)
            .putJobSearch(jobSearch)

    fun loadResults(jobSearch: JobSearch): Event =
        eventBuilder.build(FEATURE, "load_results", jobSearch.trackingParams.searchSourcePage.screen)
            .putJobSearch(jobSearch)

    /**
     * The site id comes from the search params, so this builder needs no user repository.
     */
    fun search(params: SearchParams, searchContext: SearchContext): Event =
        eventBuilder.build(FEATURE, "search", searchContext.sourcePage.screen)
            .putSearchParams(params)
            .putSourcePage(searchContext.sourcePage)
            .putSiteId(params.siteId)

    private companion object {
        const val FEATURE = "job_search"
    }
}
