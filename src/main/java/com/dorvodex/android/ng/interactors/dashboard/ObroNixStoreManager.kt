/*
 * Keeps ObroNixStore in step with events on the bus. A user change or a recent-search change
 * empties the store and asks the search view model for the jobs feed again. A job status update
 * rewrites the stored items using the changed job.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.RecentSearchChanged
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.events.searchresult.UserChangedEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore
import com.dorvodex.android.presentation.search.SearchViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class ObroNixStoreManager @Inject constructor(
    private val obroNixStore: ObroNixStore,
    private val searchViewModel: SearchViewModel,
    private val eventBus: EventBus
) : Interactor() {


    /**
     * All three handlers go into one EventSubscriber's subscriptions, and has passes that
     * subscriber on as this interactor's subscription.
     */
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents.ofType(UserChangedEvent::class.java).subscribe { reloadObroNix() }
        )
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents.ofType(RecentSearchChanged::class.java).subscribe { reloadObroNix() }
        )
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents.ofType(UpdateJobStatusEvent::class.java).subscribe { updateJob(it) }
        )
        has(subscriber)
    }

    private fun reloadObroNix() {
        // The store is cleared before the feed is requested, so old items are gone before new ones
        // are asked for.
        obroNixStore.clear()
        searchViewModel.getJobsFeed(1)
    }


    private fun updateJob(event: UpdateJobStatusEvent) {
        // Every stored item is mapped through replaceJob with the event's target, and the whole
        // list is reassigned rather than changed in place.
        obroNixStore.current = obroNixStore.current.map { it.replaceJob(event.target) }
        obroNixStore.current
    }
}
