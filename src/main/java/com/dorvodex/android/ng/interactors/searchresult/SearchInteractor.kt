/*
 * Turns each FireSearchEvent on the bus into a search. fireSearch stores the event's params as
 * current in SearchParamsStore. executeSearch then copies keywords and location into the view
 * model, passes freshness to the tab presenter and asks the view model for results. Errors from
 * that request are republished on the bus as SerpErrorEvent.
 */
package com.dorvodex.android.ng.interactors.searchresult

import android.util.Log
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.ng.events.searchresult.SerpErrorEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.search.SearchParamsStore
import com.dorvodex.android.presentation.search.SearchViewModel
import javax.inject.Inject

class SearchInteractor @Inject constructor(
        private val eventBus: EventBus,
        private val searchParamsStore: SearchParamsStore,
        private val searchViewModel: SearchViewModel
) : Interactor() {

    /**
     * The delegate looks this presenter up on every read, so executeSearch throws
     * IllegalArgumentException if no SerpResultTabPresenter is registered under this name.
     */
    private val tabPresenter by SerpResultTabPresenterDelegate(this, "serpResultTabPresenter")

    override fun subscription() = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(subscriber.eventBus.allEvents.ofType(FireSearchEvent::class.java)
                .subscribe { fireSearch(it) })
        has(subscriber)
    }

    private fun executeSearch(params: ISearchParams) {

        Log.i(javaClass.name, "Execute Search: $params")
        searchViewModel.what.value = params.keywords
        searchViewModel.where.value = params.location
        tabPresenter.setSearchFreshness(params.freshness)
        // The third and fourth arguments keep their defaults
        searchViewModel.getSearchResults(Analytica.SourcePage.Search.value,
                params.freshness == SearchFreshness.NewJobs) { onError(it) }
    }

    private fun fireSearch(event: FireSearchEvent) {
        Log.i(javaClass.name, "FireSearchEvent: ${event.target}")
        // The params are stored before the search runs, so the store holds them even if
        // executeSearch then throws.
        searchParamsStore.current = event.target
        executeSearch(event.target)
    }

    /**
     * Passed to getSearchResults as its error callback, and the throwable, which may be null, goes
     * into the event unchanged.
     */
    private fun onError(e: Throwable?) {
        eventBus.publish(SerpErrorEvent(e))
    }
}
