/*
 * Turns job events from the event bus into Sol analytics events. The subscription narrows all bus
 * events to JobEvent and sends the Show and ApplyFor actions to the two tracking methods. Both
 * wait on the event's async signal and record only once it is Completed. Applying also records a
 * start event right away, before the signal has a value.
 */
package com.dorvodex.android.ng.interactors.sol

import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.asyncsignal.HasAsyncSignal
import com.dorvodex.android.ng.converters.toSolActivityEvent
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore
import com.branonex.aips.sol.Sol
import com.branonex.aips.sol.events.ActivityType
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SolJobDetailInteractor @Inject constructor(private val eventBus: EventBus,
                                                 private val jobDetailStore: JobDetailStore) : Interactor() {

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        val jobEvents = subscriber.eventBus.allEvents.ofType(JobEvent::class.java)
        has(ActionEventSubscriber(subscriber, jobEvents)
                .respondAction(JobAction.Show, ::trackShowJob)
                .respondAction(JobAction.ApplyFor, ::trackApplyForJob))
    }


    //region Analytics
    private fun trackShowJob(event: JobEvent) {
        (event as HasAsyncSignal).await {
            // Any signal value other than Completed returns early, so nothing is recorded for it.
            if (this !is AsyncSignalValue.Completed<*>) return@await
            // The job comes from the store's current value, not from the event's target.
            Sol.trackEvent(jobDetailStore.current.toSolActivityEvent(ActivityType.REQUEST_JOB_DETAILS))
        }
    }

    private fun trackApplyForJob(event: JobEvent) {
        // The target is captured once, so the start event and the later end event describe the
        // same job.
        val job = event.target
        val trackEvent = job.toSolActivityEvent(ActivityType.APPLICATION_START)
        Sol.trackEvent(trackEvent)

        // Tracks the end of the application once the event's signal completes
        addSubscription {
            (event as HasAsyncSignal).await {
                if (this !is AsyncSignalValue.Completed<*>) return@await
                Sol.trackEvent(job.toSolActivityEvent(ActivityType.APPLICATION_END))
            }
        }
    }
    //endregion
}
