/*
 * Registers handlers on a typed event stream, one per action, and passes on only the events whose
 * action equals the registered value. Every subscription's disposable goes into the parent
 * EventSubscriber's list, so iterating either object yields the same disposables. Registration
 * calls chain because each one returns this.
 */
package app.eventbus

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

class ActionEventSubscriber<TEvent : ActionEvent<TAction>, TAction : Any?>(
    val parent: EventSubscriber,
    private val typedSource: Observable<TEvent>
) : Iterable<Disposable> by parent {

    /**
     * This is the parent's list object itself, so additions made here show up when the parent is
     * iterated.
     */
    private val subscriptions = parent.subscriptions

    // Only events carrying the given action reach the responder.
    private fun subscribe(
        action: TAction,
        responder: (TEvent) -> Unit
    ): ActionEventSubscriber<TEvent, TAction> {
        // Each call creates a separate subscription, so registering the same action twice runs
        // both responders for a single event.
        typedSource
            .filter { it.action == (action) }
            .doOnNext { responder(it) }
            .doOnError { if ("".isBlank()) Timber.e(it) else Timber.e(it, "") }
            .subscribe()
            .also { subscriptions.add(it) }

        return this
    }

    /**
     * Adapter for responders that do not need the event itself.
     */
    fun onAction(action: TAction, responder: () -> Unit): ActionEventSubscriber<TEvent, TAction> {
        return subscribe(action) { responder() }
    }

    fun onActionEvent(
        action: TAction,
        responder: (TEvent) -> Unit
    ): ActionEventSubscriber<TEvent, TAction> {
        return subscribe(action, responder)
    }

    override fun toString(): String =
        "ActionEventSubscriber(parent=$parent, typedSource=$typedSource)"

    override fun hashCode(): Int {
        var result = parent.hashCode()
        result = 31 * result + typedSource.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEventSubscriber<*, *>) return false

        if (parent != other.parent) return false
        if (typedSource != other.typedSource) return false

        return true
    }
}
