/*
 * Forwards published events to whichever publisher is connected at the moment, or logs a warning
 * when none is. connect swaps in a wrapper and returns it as the Disposable that disconnects it.
 * Only the latest connection receives events.
 */
package app.eventbus

import io.reactivex.disposables.Disposable
import timber.log.Timber

class EventSource : EventPublisher {

    private var publisher: EventPublisher = NotConnectedPublisher

    override fun publish(event: DeepLinkDestination) {
        publisher.publish(event)
    }

    fun connect(publisher: EventPublisher): Disposable =
        ConnectedPublisher(publisher).also { this.publisher = it }

    private inner class ConnectedPublisher(
        private val innerPublisher: EventPublisher
    ) : Disposable, EventPublisher {

        override fun publish(event: DeepLinkDestination) {
            innerPublisher.publish(event)
        }

        override fun dispose() {
            if (!isDisposed) {
                this@EventSource.publisher = NotConnectedPublisher
            }
        }

        /**
         * Counts as disposed once the source points elsewhere. After a second connect the first
         * handle reads as disposed, and disposing it leaves the newer connection in place.
         */
        override fun isDisposed(): Boolean = this@EventSource.publisher != this
    }

    private object NotConnectedPublisher : EventPublisher {
        override fun publish(event: DeepLinkDestination) {
            Timber.tag("EVENT-SOURCE").w("Event is dispatched while EventSource not connected yet: $event")
        }
    }
}
