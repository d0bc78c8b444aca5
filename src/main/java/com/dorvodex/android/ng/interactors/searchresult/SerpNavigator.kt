/*
 * Listens on the event bus for OpenSearchForm events and answers each one by starting the search
 * form activity from the fragment's host activity, then recording an analytics event. The bus
 * subscription is collected in an EventSubscriber and registered through has.
 */
package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.OpenSearchForm
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.search.SearchFormActivity
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SerpNavigator @Inject constructor(
        private val eventBus: EventBus,
        private val fragment: SearchResultsFragment
) : Interactor() {
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(OpenSearchForm::class.java).subscribe { openSearchForm() }
        )
        has(subscriber)
    }

    internal fun openSearchForm() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so then
        // neither the start nor the tracking happens.
        fragment.requireActivity().let { activity ->
            SearchFormActivity.startActivity(activity)
            GaTracking.OpenSearchFormFromSerp.track()
        }
    }
}
