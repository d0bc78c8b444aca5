/*
 * Registers responders on a typed event stream that fire only for events whose action equals a
 * given value. Each subscription goes into the parent's collection, and each call returns this
 * subscriber so registrations can be chained.
 */
package com.dorvodex.android.ng.events

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

data class ActionEventSubscriber<TEvent: ActionEvent<TAction>, TAction>(@PublishedApi internal val parent: EventSubscriber, private val typedSource: Observable<TEvent>): Iterable<Disposable> {

    override fun iterator(): Iterator<Disposable> {
        return subscriptions.iterator()
    }

    fun respondAction(action: TAction, responder: () -> Unit): ActionEventSubscriber<TEvent, TAction> {
        // Matching uses ==, so actions need value equality.
        subscriptions += typedSource.filter { it.action == action }.subscribe { responder() }
        return this
    }

    fun respondAction(action: TAction, responder: (TEvent) -> Unit): ActionEventSubscriber<TEvent, TAction> {
        subscriptions += typedSource.filter { it.action == action }.subscribe { responder(it) }
        return this
    }

    /**
     * This is the parent's own collection, so iterating here also yields subscriptions added
     * elsewhere through the parent.
     */
    private val subscriptions = parent.subscriptions
}
