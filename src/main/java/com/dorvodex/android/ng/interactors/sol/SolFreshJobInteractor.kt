/*
 * Reports job search results and job applications to the Sol tracker. Each raw search response
 * becomes a fresh job search, which resets the Sol container when it is the first page, and is
 * then tracked as a search event. Apply-for job events from the event bus log an application start
 * right away and an application end later, once the event's async signal completes.
 */
package com.dorvodex.android.ng.interactors.sol

import com.dorvodex.android.ng.converters.toFreshJobSearch
import com.dorvodex.android.ng.converters.toSolActivityEvent
import com.dorvodex.android.ng.converters.toSolSearchEvent
import com.dorvodex.android.ng.domain.FreshJobSearch
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.presenter
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.sol.NewImpressionContainer
import com.branonex.aips.sol.Sol
import com.branonex.aips.sol.events.ActivityType
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SolFreshJobInteractor @Inject constructor(private val eventBus: EventBus,
                                                private val searchViewModel: SearchViewModel) : Interactor() {

    private val solContainer by presenter<NewImpressionContainer>()

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        // The reset runs in doOnNext before the search event is tracked, so a page-one event is
        // always recorded after the container is cleared.
        has(searchViewModel.rawObroNixSearchResponse
                .map { it.toFreshJobSearch() }
                .doOnNext { resetIfFreshJobFirstPage(it) }
                .map { it.toSolSearchEvent() }
                .subscribe { Sol.trackEvent(it) })
        val subscriber = EventSubscriber(eventBus)
        // Narrows all bus events to JobEvent, and only the ApplyFor action gets a handler.
        has(ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                .respondAction(JobAction.ApplyFor) { trackApplyForJob(it) })
    }

    private fun resetIfFreshJobFirstPage(search: FreshJobSearch) {
        // Page 1 clears the container, while page 2 and later leave it untouched.
        if (search.trackingParams.pageNumber == 1) {
            Sol.resetContainer(solContainer)
        }
    }

    private fun trackApplyForJob(event: JobEvent) {
        val target = event.target
        Sol.trackEvent(target.toSolActivityEvent(ActivityType.APPLICATION_START))
        // The await is registered as a subscription, so the end event depends on it staying
        // active.
        addSubscription {
            event.await {
                // Signal values other than Completed record no end event.
                if (this is AsyncSignalValue.Completed) {
                    Sol.trackEvent(target.toSolActivityEvent(ActivityType.APPLICATION_END))
                }
            }
        }
    }

}
