/*
 * Forwards published events to the EventBus it was most recently connected to, and logs a warning
 * while it is unconnected. Connecting returns a Disposable whose dispose reverts to the
 * unconnected state only while that subscription is still the current one.
 */
package com.dorvodex.android.ng.events

import android.util.Log
import io.reactivex.disposables.Disposable

class EventSource {
    val isConnected: Boolean
        get() = dispatchEvent != EventSource.NotConnectedState

    fun connectTo(eventBus: EventBus): Disposable {
        val disposer = ConnectedSubscription(eventBus::publish)
        dispatchEvent = disposer

        return disposer
    }

    fun publish(event: Event) {
        dispatchEvent.dispatch(event)
    }

    private var dispatchEvent: EventDispatcher = NotConnectedState

    private inner class ConnectedSubscription(val dispatchEvent: (event: Event) -> Unit) : EventDispatcher, Disposable {
        override fun dispatch(event: Event) { dispatchEvent(event) }

        /**
         * A later connectTo replaces this subscription, which then reports disposed, so its
         * dispose cannot cut off the newer connection.
         */
        override fun isDisposed(): Boolean = this@EventSource.dispatchEvent != this

        override fun dispose() { if (!isDisposed) this@EventSource.dispatchEvent = NotConnectedState }
    }

    private object NotConnectedState : EventDispatcher {
        val dispatchWarning : (event: Event) -> Unit = {
            Log.w("EVENT-SOURCE", "Event is dispatched while EventSource not connected yet")
        }

        /**
         * The event itself is dropped; only a warning is logged.
         */
        override fun dispatch(event: Event) {
            dispatchWarning(event)
        }
    }

    private interface EventDispatcher {
        fun dispatch(event: Event)
    }
}
