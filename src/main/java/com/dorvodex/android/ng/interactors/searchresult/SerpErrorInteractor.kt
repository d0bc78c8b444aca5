/*
 * Turns each SerpErrorEvent from the event bus into an error display: the error screen presenter
 * gets the event's target, then the content switcher shows the error screen. Both views are
 * resolved from lifecycleManager's presenter map on every access, so handling an event needs
 * presenters registered under the matching property names.
 */
package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.SerpContent
import com.dorvodex.android.ng.events.searchresult.SerpErrorEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.searchresult.ErrorScreenPresenter
import com.dorvodex.android.ng.presentation.searchresult.SerpContentSwitcher
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SerpErrorInteractor @Inject constructor(
    private val eventBus: EventBus
) : Interactor() {
    // Presenters are looked up in the lifecycle manager by property name.
    private val errorScreenPresenter: ErrorScreenPresenter by object : ReadOnlyProperty<Any, ErrorScreenPresenter> {
        override fun getValue(thisRef: Any, property: KProperty<*>): ErrorScreenPresenter {
            // The lookup is repeated on each read, not cached, and throws IllegalArgumentException
            // when nothing is registered under this property's name.
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[property.name]) { "Presenter not initialized" }
            // A presenter found under the name but of another type also throws, with a separate
            // message.
            return requireNotNull(presenter as? ErrorScreenPresenter) { "Wrong presenter type" }
        }
    }
    private val serpContentSwitcher: SerpContentSwitcher by object : ReadOnlyProperty<Any, SerpContentSwitcher> {
        override fun getValue(thisRef: Any, property: KProperty<*>): SerpContentSwitcher {
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[property.name]) { "Presenter not initialized" }
            return requireNotNull(presenter as? SerpContentSwitcher) { "Wrong presenter type" }
        }
    }

    override fun subscription(): Iterable<Disposable> {
        return subscriptionAs {
            val subscriber = EventSubscriber(eventBus)
            // The bus subscription is kept in the subscriber's own list, and has(subscriber)
            // registers that subscriber with subscriptionAs.
            subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(SerpErrorEvent::class.java).subscribe { handleError(it) }
            )
            has(subscriber)
        }
    }

    internal fun handleError(event: SerpErrorEvent) {
        // If this lookup throws, the switch below never runs.
        errorScreenPresenter.showError(event.target)
        serpContentSwitcher.switchTo(SerpContent.ErrorScreen)
    }
}
