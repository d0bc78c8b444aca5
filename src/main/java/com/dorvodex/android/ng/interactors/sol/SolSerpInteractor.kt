/*
 * Reports job search results and job applications to Sol. Each raw search response becomes a job
 * search, the impressions container is reset, and a search event is tracked. ApplyFor job events
 * track an application start, then an application end once the event's async signal completes. The
 * container is read through PresenterDelegate on every access, so the presenter must be registered
 * before a response arrives; otherwise an IllegalArgumentException is thrown.
 */
package com.dorvodex.android.ng.interactors.sol

import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.asyncsignal.HasAsyncSignal
import com.dorvodex.android.ng.converters.toJobSearch
import com.dorvodex.android.ng.converters.toSolActivityEvent
import com.dorvodex.android.ng.converters.toSolSearchEvent
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.sol.ImpressionsContainer
import com.branonex.aips.sol.Sol
import com.branonex.aips.sol.events.ActivityType
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SolSerpInteractor @Inject constructor(
    private val eventBus: EventBus,
    private val searchViewModel: SearchViewModel
) : Interactor() {

    private val impressionsContainer: ImpressionsContainer by PresenterDelegate(this)

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        has(
            searchViewModel.rawSearchResponse
                .map { it.toJobSearch() }
                .doOnNext {
                    // The reset runs for every response, before that response's search event is
                    // tracked.
                    Sol.resetContainer(impressionsContainer)
                }
                .map {
                    it.toSolSearchEvent()
                }.subscribe { Sol.trackEvent(it) }
        )

        val subscriber = EventSubscriber(eventBus)
        has(
            ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                .respondAction(JobAction.ApplyFor) {
                    trackApplyForJob(it)
                }
        )
    }

    internal fun trackApplyForJob(it: JobEvent) {
        val job = it.target
        Sol.trackEvent(job.toSolActivityEvent(ActivityType.APPLICATION_START))
        addSubscription {
            (it as HasAsyncSignal).await {
                // Only a Completed signal logs the end; any other outcome tracks nothing more.
                if (this is AsyncSignalValue.Completed) {
                    Sol.trackEvent(job.toSolActivityEvent(ActivityType.APPLICATION_END))
                }
            }
        }
    }
}
