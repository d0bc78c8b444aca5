/*
 * Routes search-results screen events to several analytics sinks: Firebase, Branch, Salesforce,
 * the SOL tracker and Analytica. Most methods build one event with an injected builder and pass
 * that same object to each tracker that should get it, so sinks sharing an event receive the same
 * payload. Impression handling is stateful: trackSearchResults resets both impression trackers for
 * a new search, and trackImpressions then feeds snapshots to both. Most events are tagged with
 * Screen.SearchResults, while trackSearchFormDialog takes the screen from its caller.
 */
package app.analytics.searchresults

import app.search.domain.UserRepository
import app.jobs2.SearchParams
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.BranchTracker
import com.dorvodex.android.analytics.FirebaseTracker
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.SolTracker
import com.dorvodex.android.analytics.behaviour.eventbuilder.FirebaseBranchEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.JobDetailEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SalesforceEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveJobEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveSearchEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SearchEventBuilder
import com.dorvodex.android.analytics.behaviour.eventbuilder.SponsoredJobEventBuilder
import com.dorvodex.android.analytics.impression.AnalyticaImpressionTracker
import com.dorvodex.android.analytics.impression.Snapshot
import com.dorvodex.android.analytics.impression.SolImpressionTracker
import com.dorvodex.android.features.searchresults.presentation.SearchResultsFragment
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobSearch
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import tracking.search.toSearchPage
import javax.inject.Inject
import search2.SearchInputs

class SearchResultsAnalytics @Inject constructor(
    private val solImpressionTracker: SolImpressionTracker,
    private val solTracker: SolTracker,
    private val analyticaImpressionTracker: AnalyticaImpressionTracker,
    private val eventBuilder: FirebaseBranchEventBuilder,
    private val firebaseTracker: FirebaseTracker,
    private val branchTracker: BranchTracker,
    private val userRepository: UserRepository,
    private val saveSearchEventBuilder: SaveSearchEventBuilder,
    private val saveJobEventBuilder: SaveJobEventBuilder,
    private val searchEventBuilder: SearchEventBuilder,
    private val jobDetailEventBuilder: JobDetailEventBuilder,
    private val salesforceEventBuilder: SalesforceEventBuilder,
    private val salesforceTracker: SalesforceTracker,
    private val sponsoredJobEventBuilder: SponsoredJobEventBuilder
) {

    companion object

    /**
     * Gives the same snapshot to both the SOL and Analytica impression trackers, which
     * trackSearchResults resets at the start of each search.
     */
    fun trackImpressions(
        snapshot: Snapshot
    ) {
        solImpressionTracker.accept(snapshot)
        analyticaImpressionTracker.accept(snapshot)
    }

    fun trackJobClick(
        job: Job,
        trackingParams: JobTrackingParams
    ) {
        // Held in one value so the Analytica click event and the view-job event report the same
        // source page.
        val sourcePage = SourcePage.SearchResult

        // Analytica events send themselves via track(); the click type comes from whether the job
        // content is external.
        Analytica.ClickEvent(
            job = job,
            trackingParams = trackingParams,
            clickType = Analytica.ClickType.fromExternal(job.content.isExternal),
            sourcePage = sourcePage,
        ).track()

        // The view-job event goes to both Firebase and Branch; Salesforce gets a separate screen
        // view built from the job content.
        jobDetailEventBuilder.viewJob(
            job,
            sourcePage,
            Screen.SearchResults
        ).let {
            firebaseTracker.trackEvent(it)
            branchTracker.trackEvent(it)
        }

        salesforceEventBuilder.jobDetailScreenView(job.content).let {
            salesforceTracker.trackScreenView(it)
        }
    }

    fun trackSaveJob(job: Job) {
        // Inside the first inner let, it is the built event; after that block it again names
        // Screen.SearchResults, which is what saveJobEvent receives.
        Screen.SearchResults.let {
            saveJobEventBuilder.create(
                job,
                it
            ).let {
                firebaseTracker.trackEvent(it)
                branchTracker.trackEvent(it)
            }

            salesforceEventBuilder.saveJobEvent(
                job.content,
                it
            ).let {
                salesforceTracker.trackEvent(it)
            }
        }
    }

    fun trackPushNotificationAllowed() {
        // Sent to Firebase only, under the job_search feature.
        eventBuilder.build(
            feature = "job_search",
            action = "allow_push_notification",
            Screen.SearchResults

        ).let {
            firebaseTracker.trackEvent(it)
        }
    }

    fun trackSaveJobInitiated(job: Job) {
        // The initiation step reaches Firebase only; trackSaveJob sends the completed save to
        // Firebase, Branch and Salesforce.
        firebaseTracker.trackEvent(
            saveJobEventBuilder.initiate(
                job,
                Screen.SearchResults
            )
        )
    }

    fun trackSaveSearchInitiated(
        searchParams: SearchParams,
        saveSearchButtonPosition: SaveSearchEventBuilder.SaveSearchButtonPosition,
        savedSearchCount: Int,
        maxSavedSearches: Int
    ) {
        // Only Firebase receives this initiation event; the completed save goes through
        // trackSaveSearch.
        saveSearchEventBuilder.initiate(
            screen = Screen.SearchResults,
            siteId = searchParams.siteId,
            keywords = searchParams.keywords,
            location = searchParams.location,
            position = saveSearchButtonPosition,
            pageNumber = savedSearchCount,
            pageJobCount = maxSavedSearches
        ).let {
            firebaseTracker.trackEvent(it)
        }
    }

    fun trackSaveSearch(
        searchInputs: SearchInputs,
        saveSearchButtonPosition: SaveSearchEventBuilder.SaveSearchButtonPosition,
        savedSearchCount: Int,
        maxSavedSearches: Int
    ) {
        // Here it is Screen.SearchResults; the create block shadows it with the event, and the
        // Salesforce call sees the screen again.
        Screen.SearchResults.let {

            saveSearchEventBuilder.create(
                screen = it,
                siteId = searchInputs.searchParams.siteId,
                keywords = searchInputs.searchParams.keywords,
                location = searchInputs.searchParams.location,
                position = saveSearchButtonPosition,
                pageNumber = savedSearchCount,
                pageJobCount = maxSavedSearches,
            ).let {
                firebaseTracker.trackEvent(it)
                branchTracker.trackEvent(it)
            }

            salesforceEventBuilder.saveSearchEvent(
                searchParams = searchInputs.searchParams,
                screen = it
            ).let {
                salesforceTracker.trackEvent(it)
            }

        }
    }

    fun trackAppReviewPrompt(promptSequenceNumber: Int) {
        // put attaches the prompt sequence number, converted to text, before the event is sent to
        // Firebase.
        eventBuilder.build(
            feature = "app_review",
            action = "show_dialog",
            screen = Screen.SearchResults
        ).put(
            "prompt_sequence" to promptSequenceNumber.toString()
        ).let {
            firebaseTracker.trackEvent(it)
        }
    }

    fun trackSearchResultsScreen() {
        // The screen view is named after the fragment class's simple name and tagged with
        // Screen.SearchResults.
        val screenName = SearchResultsFragment::class.java.simpleName

        firebaseTracker.trackScreenView(screenName, Screen.SearchResults)

        // Each screen view also records an Analytica session event.
        Analytica.SessionEvent().track()
    }

    fun trackSearchResults(jobSearch: JobSearch) {
        // Impression state is reset before anything else for the new search, so later snapshots
        // from trackImpressions belong to these results.
        solImpressionTracker.reset()

        // The SOL search page is only sent when the search carries SOL tags; the reset above
        // happens either way.
        if (jobSearch.trackingParams.solTags.isNotEmpty()) {
            jobSearch.toSearchPage().let {
                solTracker.trackEvent(it)
            }
        }

        analyticaImpressionTracker.reset()
        Analytica.SearchEvent(jobSearch).track()
        // Firebase gets the load-results event and Salesforce a screen view for the same search.
        firebaseTracker.trackEvent(searchEventBuilder.loadResults(jobSearch))

        salesforceEventBuilder.searchResultsScreenView(jobSearch).let {
            salesforceTracker.trackScreenView(it)
        }
    }

    fun trackSearch(
        params: SearchParams,
        searchContext: SearchContext
    ) {
        // Built from the submitted params and the search context, and sent to both Firebase and
        // Branch.
        searchEventBuilder.search(
            params,
            searchContext
        ).let {
            firebaseTracker.trackEvent(it)
            branchTracker.trackEvent(it)
        }
    }

    fun trackSponsoredJobClick() {
        // Sponsored clicks reach Firebase only.
        firebaseTracker.trackEvent(
            sponsoredJobEventBuilder.sponsoredJobClick(Screen.SearchResults)
        )
    }

    fun trackSearchFormDialog(screen: Screen) {
        // Unlike the other methods, the screen comes from the caller, so this can be logged for
        // screens other than search results.
        eventBuilder.build(
            feature = "search_form",
            action = "show_dialog",
            screen = screen
        ).let {
            firebaseTracker.trackEvent(it)
        }
    }
}
