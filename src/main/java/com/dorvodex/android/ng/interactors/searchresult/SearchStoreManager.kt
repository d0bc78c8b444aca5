/*
 * Keeps JobSearchStore in step with search results and job status updates. Each raw search
 * response from the view model is converted to a job search and fed into the store through a
 * CancellableObserverAdapter. Each UpdateJobStatusEvent on the bus passes its target to replaceJob
 * on the store's current value. Both paths write the same store.
 */
package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.di.FragmentScope
import com.dorvodex.android.ng.converters.SearchResponseToJobSearchConverter
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.CancellableObserverAdapter
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore
import com.dorvodex.android.presentation.search.SearchViewModel
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@FragmentScope
class SearchStoreManager @Inject constructor(
        private val jobSearchStore: JobSearchStore,
        private val eventBus: EventBus,
        private val searchViewModel: SearchViewModel
) : Interactor() {


    override fun subscription(): Iterable<Disposable> {

        return subscriptionAs {
            // Conversion happens per emitted response, so the store only ever receives converted
            // job searches, never raw responses.
            val jobSearches = searchViewModel.rawSearchResponse
                    .map { SearchResponseToJobSearchConverter.convertToJobSearch(it) }
            has(CancellableObserverAdapter(jobSearches, jobSearchStore))
            val subscriber = EventSubscriber(eventBus)
            subscriber.subscriptions.add(subscriber.eventBus.allEvents.ofType(UpdateJobStatusEvent::class.java)
                    .subscribe { updateJob(it) })
            has(subscriber) }}

    internal fun updateJob(event: UpdateJobStatusEvent){
        // The new value is built from whatever the store currently holds, so an update applies to
        // the latest search result written by the adapter.
        jobSearchStore.current = jobSearchStore.current.replaceJob(event.target)
        val obj = jobSearchStore.current
    }
}
