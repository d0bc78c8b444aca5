/*
 * Interactor that listens for job events on the event bus and sends analytics for them. Show
 * clicks are tracked at once, while save and remove wait for the action's async result and are
 * tracked only when it completes. The handlers are wired through ActionEventSubscriber while the
 * interactor runs.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.FirebaseTracking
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

class DashboardUserBehaviourTracker
@Inject
constructor(private val eventBus: EventBus) : Interactor() {
    override fun subscription(): Iterable<Disposable> = subscriptionAs({
        val subscriber = EventSubscriber(eventBus)
        has(
                ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(JobEvent::class.java))
                        .respondAction(JobAction.Save, ::saveJob)
                        .respondAction(JobAction.RemoveSaved, ::removeSavedJob)
                        .respondAction(JobAction.Show, ::showJob)
        )
    })

    internal fun showJob(event: JobEvent) {
        event.target.apply {
            // The click type follows whether the job is external, and the source page is fixed.
            Analytica.ClickEvent(null, this, Analytica.ClickType.fromExternal(this.isExternal), Analytica.SourcePage.ObroNix).track()
            FirebaseTracking.JobClickFreshEvent.track()
        }

    }

    internal fun saveJob(event: JobEvent) {
        // Going through addSubscription ties the wait to the interactor's composite, so a stop
        // before the result arrives disposes it and nothing is tracked.
        addSubscription {
            event.await {
                // Other signal values are ignored, so only a finished save is reported.
                if (this is AsyncSignalValue.Completed) {
                    GaTracking.SaveJobEvent(GAScreenName.Home).track()
                }
            }
        }
    }

    internal fun removeSavedJob(event: JobEvent) {
        addSubscription {
            event.await {
                // Only a completed removal is tracked, and this wait is also disposed on stop.
                if (this is AsyncSignalValue.Completed) {
                    GaTracking.RemoveSavedJobEvent(GAScreenName.Home).track()
                }
            }
        }
    }
}
