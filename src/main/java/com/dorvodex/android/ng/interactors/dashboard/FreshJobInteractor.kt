/*
 * Wires the dashboard's fresh-job list to the job feed, the user's job actions and the list's
 * scrolling. Inside `subscription`, raw search responses are converted and fed into
 * `ObroNixStore`. Each store emission is flattened into `JobItem`s for the list section. Job
 * events from the bus are routed to save, unsave, apply and show handlers. These report success by
 * publishing `UpdateJobStatusEvent` copies of the job. Scroll-to-end events request the page after
 * the last stored search's page number.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.converters.toFreshJobSearch
import com.dorvodex.android.ng.converters.toSearchResultsListItem
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.dashboard.RecyclerViewScrollMonitor
import com.dorvodex.android.ng.presentation.openJobDetail
import com.dorvodex.android.ng.presentation.sectionedlist.JobItem
import com.dorvodex.android.ng.sectionedlist.HeaderListSection
import com.dorvodex.android.ng.stores.CancellableObserverAdapter
import com.dorvodex.android.ng.stores.dashboard.ObroNixStore
import com.dorvodex.android.ng.utils.Exceptions
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.presentation.search.fragments.DashboardFragment
import com.dorvodex.android.presentation.user.UserViewModel
import io.reactivex.disposables.Disposable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import javax.inject.Inject

class FreshJobInteractor @Inject constructor(
        private val fragment: DashboardFragment,
        private val searchViewModel: SearchViewModel,
        private val userViewModel: UserViewModel,
        private val obroNixStore: ObroNixStore,
        private val eventBus: EventBus
) : Interactor() {

    // Presenters are looked up by property name in the lifecycle manager
    private val freshJobSection: HeaderListSection<JobItem> by object : ReadOnlyProperty<Any, HeaderListSection<JobItem>> {
        override fun getValue(thisRef: Any, property: KProperty<*>): HeaderListSection<JobItem> {
            // The lookup runs on every read rather than being cached, and throws
            // `IllegalArgumentException` if no presenter is registered under the property name or
            // it is not a `HeaderListSection`.
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[property.name]) { "Presenter not initialized" }
            @Suppress("UNCHECKED_CAST")
            return requireNotNull(presenter as? HeaderListSection<JobItem>) { "Wrong presenter type" }
        }
    }

    /**
     * Resolved the same way as `freshJobSection`, failing if the presenter is absent or is not a
     * `RecyclerViewScrollMonitor`.
     */
    private val homeListScrollMonitor: RecyclerViewScrollMonitor by object : ReadOnlyProperty<Any, RecyclerViewScrollMonitor> {
        override fun getValue(thisRef: Any, property: KProperty<*>): RecyclerViewScrollMonitor {
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[property.name]) { "Presenter not initialized" }
            return requireNotNull(presenter as? RecyclerViewScrollMonitor) { "Wrong presenter type" }
        }
    }

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        // Every raw feed response becomes one fresh-job search; errors are only printed here
        // before reaching the adapter.
        val freshJobSearches = searchViewModel
                .rawObroNixSearchResponse
                .map(::toFreshJobSearch)
                .doOnError { error -> error.printStackTrace() }
        has(CancellableObserverAdapter(freshJobSearches, obroNixStore))

        val subscriber = EventSubscriber(eventBus)
        // Only `JobEvent`s are taken from the bus, and each is dispatched by its action to one of
        // the four handlers below.
        has(ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                .respondAction(JobAction.ApplyFor, ::applyForJob)
                .respondAction(JobAction.Save, ::saveJob)
                .respondAction(JobAction.RemoveSaved, ::removeSavedJob)
                .respondAction(JobAction.Show, ::showJob))

        // Every emission replaces the section's whole item list with the jobs of all stored
        // searches, in search order.
        has(obroNixStore
                .map { searches ->
                    searches
                            .flatMap { it.jobs }
                            .map { JobItem(it) }
                }
                .subscribe { freshJobSection.items = it })

        // The pair is compared as a whole, so a repeat of the same scroll value at the same stored
        // page is dropped. For example, if the last stored search is on page 2, page 3 is
        // requested; with an empty store, page 1 is requested.
        has(homeListScrollMonitor
                .scrollToTheEndEvents
                .map { it.second to (obroNixStore.current.lastOrNull()?.trackingParams?.pageNumber ?: 0) }
                .distinctUntilChanged()
                .map { it.second + 1 }
                .subscribe(::tryFetchMoreObroNix))
    }

    private fun tryFetchMoreObroNix(page: Int) {
        searchViewModel.getJobsFeed(page)
    }

    private fun saveJob(event: JobEvent) {
        val job = event.target
        // The await handler is attached before the signal is driven by either branch below.
        addSubscription {
            event.await {
                if (this is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(isSaved = true)))
                }
                // On a not-authenticated failure, the item is stashed on `userViewModel` and the
                // sign-up screen is started from the fragment.
                if (this is AsyncSignalValue.Failed && error is Exceptions.UserNotAuthenticatedException) {
                    userViewModel.searchResultToSave = job.toSearchResultsListItem()
                    AuthenticateActivity.startActivity(fragment, AuthenticateActivity.Companion.Mode.SignUp)
                }
            }
        }
        if (userViewModel.isLoggedIn()) {
            userViewModel.saveJob(job.toSearchResultsListItem(), signal = event)
        } else {
            // Logged-out users never reach the save call; failing the signal here routes them
            // through the handler above.
            event.fail(Exceptions.UserNotAuthenticatedException())
        }
    }

    fun removeSavedJob(event: JobEvent) {
        // Here the delete request starts before the await handler is attached, unlike in
        // `saveJob`.
        userViewModel.deleteJob(event.target.id, event)
        addSubscription {
            event.await {
                if (this is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(isSaved = false)))
                }
            }
        }
    }

    fun applyForJob(event: JobEvent) {
        userViewModel.oneClickApply(event.target.id, Analytica.SourcePage.Search.value, event)
        addSubscription {
            event.await {
                if (this is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(isApplied = true)))
                }
                if (this is AsyncSignalValue.Failed) {
                    // Replaying the store re-emits its current searches, so the subscription above
                    // rebuilds the section's items.
                    obroNixStore.replayCurrent()
                }
            }
        }
    }

    fun showJob(event: JobEvent) {
        // `requireActivity` throws if the fragment is not attached to an activity.
        event.target.openJobDetail(fragment.requireActivity())
    }

}
