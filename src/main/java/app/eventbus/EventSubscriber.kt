/*
 * Pairs an event bus with the disposables of subscriptions made against it. Iterating it walks
 * that list, which ActionEventSubscriber instances share and add to.
 */
package app.eventbus

import io.reactivex.disposables.Disposable

class EventSubscriber(
    val eventBus: EventBus,
    val subscriptions: MutableList<Disposable> = mutableListOf()
) : Iterable<Disposable> by subscriptions {

    /**
     * Equality compares the mutable list contents, so two subscribers can stop being equal as
     * subscriptions are added.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventSubscriber) return false

        if (eventBus != other.eventBus) return false
        if (subscriptions != other.subscriptions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventBus.hashCode()
        result = 31 * result + subscriptions.hashCode()
        return result
    }

    override fun toString(): String =
        "EventSubscriber(eventBus=$eventBus, subscriptions=$subscriptions)"
}
