/*
 * Sends analytics for the job detail screen. Creating an instance records a screen view. Each Save
 * action on a JobEvent then waits for that event's asynchronous result and sends a save-job event
 * only if the result is Completed.
 */
package com.dorvodex.android.ng.interactors.jobdetail

import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.asyncsignal.AsyncSignalValue
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class JobDetailUserBehaviourTracker @Inject constructor(
        val eventBus: EventBus
) : Interactor() {
    init {
        // Runs once for each instance, at construction, not once per subscription.
        GaTracking.trackScreen("Job_details")
    }

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        has(ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                .respondAction(JobAction.Save, ::saveJob))
    }

    fun saveJob(event: JobEvent) {
        addSubscription {
            // The block runs with the event's final signal value as its receiver; failed or other
            // results fall through the when and track nothing.
            event.await {
                when (this) {
                    is AsyncSignalValue.Completed ->
                        GaTracking.SaveJobEvent(GAScreenName.SearchResults).track()
                }
            }
        }
    }
}
