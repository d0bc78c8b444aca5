/*
 * Reports home-screen and local-job-match search activity to analytics. The EvleRen click event
 * carries a completed_wizard flag and goes to both Firebase and Branch. trackSearch sends the
 * first search result twice: once through Analytica, and once as a search event whose keywords are
 * the selected categories, again to both trackers.
 */
package app.evleren.analytics

import app.search.model.Category
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SearchEventBuilder
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import evleren.domain.LocalJobMatchItem
import javax.inject.Inject

class EvleRenHomeAnalytics @Inject constructor(
    private val firebaseTracker: FirebaseTracker,
    private val branchTracker: BranchTracker,
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val searchEventsBuilder: SearchEventBuilder,
) {


    fun trackEvleRenClicked(completedWizard: Boolean) {
        // completedWizard is sent as the string true or false.
        val event =
            eventBuilder.build(
                "home",
                "evleren_clicked",
                Screen.Home,
                "completed_wizard" to completedWizard.toString()
            )
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    fun trackSearch(
        selectedCategories: List<Category>,
        searchResults: List<JobSearch>,
        displayedItems: List<LocalJobMatchItem>
    ) {
        // With no search results nothing is tracked at all, not even the Analytica event.
        val searchResult = searchResults.firstOrNull() ?: return
        // Categories are joined with OR, e.g. keys a and b give a OR b. This string replaces the
        // keywords only in a copy of the result's params.
        val appliedFilter = selectedCategories.joinToString(" OR ") { it.trackingKey }
        // SearchTrackingParams has no applied-filter or displayed-count fields, so the first
        // result is sent as it is.
        Analytica.SearchEvent(searchResult).track()
        val event = searchEventsBuilder.search(
            searchResult.searchParams.copy(keywords = appliedFilter),
            searchContext = SearchContext(sourcePage = SourcePage.LocalJobMatches)
        )
        firebaseTracker.trackEvent(event)
        branchTracker.trackEvent(event)
    }

    companion object
}
