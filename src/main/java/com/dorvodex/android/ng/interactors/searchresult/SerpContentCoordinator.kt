/*
 * Forwards each ChangeSerpContentEvent from the bus to a SerpContentSwitcher by calling switchTo
 * with the event's target.
 */
package com.dorvodex.android.ng.interactors.searchresult

import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.searchresult.ChangeSerpContentEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import javax.inject.Inject

class SerpContentCoordinator @Inject constructor(
        private val eventBus: EventBus
): Interactor() {

    /**
     * With a null name the delegate looks up the presenter under the property name,
     * serpContentSwitcher, on every read. It throws IllegalArgumentException if that presenter is
     * missing or of another type.
     */
    private val serpContentSwitcher by SerpContentSwitcherDelegate(this, null)

    override fun subscription() = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(subscriber.eventBus.allEvents.ofType(ChangeSerpContentEvent::class.java)
                .subscribe { switchContent(it) })
        has(subscriber)
    }

    internal fun switchContent(event: ChangeSerpContentEvent) {
        serpContentSwitcher.switchTo(event.target)}
}
