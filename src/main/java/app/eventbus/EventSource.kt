package app.eventbus

import io.a_2
import pl.b_2

class EventSource : EventPublisher {

    /**
     * Until connect is called, events are only logged and then dropped.
     */
    private var publisher: EventPublisher = NotConnectedPublisher

    override fun publish(event: DeepLinkDestination) {
        publisher.publish(event)
    }

    /**
     * A later connect replaces the earlier one, and the earlier handle then reports f() as true.
     */
    fun connect(publisher: EventPublisher): b_2 =
        ConnectedPublisher(publisher).also { this.publisher = it }

    private inner class ConnectedPublisher(
        private val innerPublisher: EventPublisher
    ) : b_2, EventPublisher {

        override fun publish(event: DeepLinkDestination) {
            innerPublisher.publish(event)
        }

        /**
         * Resets only while this is still the current publisher, so disposing a stale handle
         * leaves a newer connection intact.
         */
        override fun c() {
            if (!f()) {
                this@EventSource.publisher = NotConnectedPublisher
            }
        }

        override fun f(): Boolean = this@EventSource.publisher != this
    }

    private object NotConnectedPublisher : EventPublisher {
        override fun publish(event: DeepLinkDestination) {
            a_2.a.p("EVENT-SOURCE").n("Event is dispatched while EventSource not connected yet: $event")
        }
    }
}
