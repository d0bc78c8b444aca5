/*
 * Listens on the event bus for GdprAcceptedEvent and, for each one, records the GDPR check as done
 * and closes the GDPR dialog through the presenter.
 */
package com.dorvodex.android.ng.interactors.gdpr

import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.gdpr.GdprAcceptedEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.gdpr.GdprPresenter
import com.dorvodex.android.presentation.AppPreferences
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class GdprInteractor @Inject constructor(val eventBus: EventBus, val appPreferences: AppPreferences, val gdprPresenter: GdprPresenter) : Interactor() {
    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val responder: () -> Unit = this@GdprInteractor::onGdprAccepted
        // The bus subscription goes into this EventSubscriber's own list, and the subscriber
        // itself is registered with has, which ties the listener to this interactor's
        // subscriptions.
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents.ofType(GdprAcceptedEvent::class.java)
                .subscribe { responder() }
        )
        has(subscriber)
    }

    private fun onGdprAccepted() {
        // Written before the dialog closes, so later subscriptions of GdprActivityInteractor skip
        // the repository check.
        appPreferences.hasGdprChecked = true
        gdprPresenter.closeDialog()
    }
}
