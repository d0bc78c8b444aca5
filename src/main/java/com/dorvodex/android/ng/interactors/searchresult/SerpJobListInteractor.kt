/*
 * Connects the search-results list to the job search store and the event bus. The list adapter is
 * bound to every store emission, and page navigation, reload, user-change and job-action events
 * arriving on the bus are routed to the handlers below. Each job action calls a user or search
 * view model method with its `JobEvent`, then waits on that event's async signal and publishes an
 * `UpdateJobStatusEvent` when it completes. Presenters are resolved by name from the lifecycle
 * manager whenever they are read, so they must be registered before `subscription` or any handler
 * runs.
 */
package com.dorvodex.android.ng.interactors.searchresult

import android.app.Activity
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.converters.toSearchResultsListItem
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.events.searchresult.NavigatePageEvent
import com.dorvodex.android.ng.events.searchresult.ReloadSearchEvent
import com.dorvodex.android.ng.events.searchresult.SerpErrorEvent
import com.dorvodex.android.ng.events.searchresult.UpdateJobStatusEvent
import com.dorvodex.android.ng.events.searchresult.UserChangedEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.searchresult.SearchResultAdapter
import com.dorvodex.android.ng.presentation.searchresult.SerpResultTabPresenter
import com.dorvodex.android.ng.stores.searchresult.JobSearchStore
import com.dorvodex.android.ng.utils.Exceptions
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.openCustomTab
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import javax.inject.Inject

/**
 * Looks up a presenter registered in the interactor's lifecycle manager, by [name] or else by the property name.
 */
private inline fun <reified T> Interactor.presenter(name: String? = null): ReadOnlyProperty<Any, T> =
    object : ReadOnlyProperty<Any, T> {
        // Nothing is cached: each read of the delegated property looks the presenter up again,
        // using the explicit name if one is given and otherwise the property's own name.
        override fun getValue(thisRef: Any, property: KProperty<*>): T {
            // A missing registration throws `IllegalArgumentException` with this message instead
            // of returning null.
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[name ?: property.name]) {
                "Presenter not initialized"
            }
            // `T` is reified, so a presenter registered under the right name but with another type
            // fails here rather than at a later cast.
            return requireNotNull(presenter as? T) { "Wrong presenter type" }
        }
    }

class SerpJobListInteractor @Inject constructor(
    private val jobSearchStore: JobSearchStore,
    private val eventBus: EventBus,
    private val searchViewModel: SearchViewModel,
    private val userViewModel: UserViewModel,
    private val hostFragment: SearchResultsFragment) : Interactor() {

    /**
     * The keys are explicit because the registered names differ from the property names, for
     * example "serpListAdapter" versus `listAdapter`.
     */
    private val listAdapter by presenter<SearchResultAdapter>("serpListAdapter")
    private val tabPresenter by presenter<SerpResultTabPresenter>("serpResultTabPresenter")

    /**
     * `requireActivity()` throws `IllegalStateException` if the host fragment is not attached, so
     * this getter is only usable while it is.
     */
    private val activity: Activity get() = hostFragment.requireActivity()

    override fun subscription() = subscriptionAs {

        has(jobSearchStore
            .subscribe(listAdapter::bindModel))

        val subscriber = EventSubscriber(eventBus)
        // The navigation, reload and user-change subscriptions are collected on this
        // `EventSubscriber`, which is then handed to the `ActionEventSubscriber` that is passed to
        // `has`.
        subscriber.subscriptions.add(subscriber.eventBus.allEvents.ofType(NavigatePageEvent::class.java)
            .subscribe(this@SerpJobListInteractor::navigatePage))
        subscriber.subscriptions.add(subscriber.eventBus.allEvents.ofType(ReloadSearchEvent::class.java)
            .subscribe { reloadSearchResult() })
        subscriber.subscriptions.add(subscriber.eventBus.allEvents.ofType(UserChangedEvent::class.java)
            .subscribe { reloadSearchResult() })
        has(ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
            .respondAction(JobAction.Show, this@SerpJobListInteractor::showJob)
            .respondAction(JobAction.ApplyFor, this@SerpJobListInteractor::applyForJob)
            .respondAction(JobAction.Save, this@SerpJobListInteractor::saveJob)
            .respondAction(JobAction.RemoveSaved, this@SerpJobListInteractor::removeSavedJob))
    }

    /**
     * Reloads the page currently shown rather than the first page. The freshness flag is true only
     * when the tab presenter is set to `NewJobs`.
     */
    internal fun reloadSearchResult() {
        searchViewModel.getSearchResultsByPageUrl(
            jobSearchStore.current.pagination.currentPageUrl,
            tabPresenter.searchFreshness == SearchFreshness.NewJobs,
            this::onError)
    }

    private fun saveJob(event: JobEvent) {
        val target = event.target
        // A logged-out user gets no request. The event is failed at once, and the `await` block
        // below reacts to that failure by opening sign-up.
        if (userViewModel.isLoggedIn) {
            userViewModel.saveJob(target.toSearchResultsListItem(), event = event)
        } else {
            event.fail(Exceptions.UserNotAuthenticatedException())
        }
        addSubscription {
            event.await { signal ->
                if (signal is AsyncSignalValue.Completed) {
                    // Publishes a copy of the target with `saved` set, not the original target.
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(saved = true)))
                }
                if (signal is AsyncSignalValue.Failed && signal.error is Exceptions.UserNotAuthenticatedException) {
                    // The item is stored on the user view model before the sign-up screen is
                    // started.
                    userViewModel.searchResultToSave = target.toSearchResultsListItem()
                    AuthenticateActivity.startActivity(hostFragment, AuthenticateActivity.Companion.Mode.SignUp)
                }
            }
        }
    }

    internal fun removeSavedJob(event: JobEvent) {
        val target = event.target
        // Unlike `saveJob`, there is no login check here. Only a completed signal is handled, so a
        // failure publishes nothing.
        userViewModel.deleteJob(target.id, event)
        addSubscription {
            event.await { signal ->
                if (signal is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(saved = false)))
                }
            }
        }
    }

    internal fun applyForJob(event: JobEvent) {
        userViewModel.oneClickApply(
            jobId = event.target.id,
            sourcePage = Analytica.SourcePage.Search.value,
            event = event)
        addSubscription {
            event.await { signal ->
                if (signal is AsyncSignalValue.Completed) {
                    eventBus.publish(UpdateJobStatusEvent(event.target.copy(applied = true)))
                }
                if (signal is AsyncSignalValue.Failed) {
                    val error= signal.error
                    // On failure, the job is not marked as applied, and the store is asked to
                    // replay its current value instead.
                    jobSearchStore.replayCurrent()
                }
            }
        }
    }

    internal fun showJob(event: JobEvent) {
        val target =  event.target
        // External jobs open their link in a custom tab, and all other jobs open the in-app detail
        // screen.
        if (target.isExternal) {
            activity.openCustomTab(target.externalLink)
        } else {
            JobDetailActivity.startActivity(hostFragment.requireActivity(), target)
        }
    }

    private fun navigatePage(event: NavigatePageEvent) {
        assert(event.action.getUrlFrom(event.target) != null) { "User clicked an pagination button with no url" }
        // If the action yields no URL for the target, `!!` throws `NullPointerException` here.
        searchViewModel.getSearchResultsByPageUrl(
            event.action.getUrlFrom(event.target)!!,
            tabPresenter.searchFreshness == SearchFreshness.NewJobs,
            this::onError)
    }

    /**
     * Search load errors are published on the bus instead of being handled here.
     */
    private fun onError(throwable: Throwable) {
        eventBus.publish(SerpErrorEvent(throwable))
    }

    /**
     * Looks the job up by id in the store's current snapshot and publishes the new async event, so
     * the matching `respondAction` handler receives it. The same event is returned so the caller
     * can follow its outcome.
     */
    fun initJobEvent(jobId: String, action: JobAction): JobEvent {
        val jobEvent = JobEvent.createAsync(action, jobSearchStore.current.findJob(jobId))
        eventBus.publish(jobEvent)
        return jobEvent
    }
}
