/*
 * Common sink for deep-link events, implemented by buses and by forwarding sources.
 */
package app.eventbus

interface EventPublisher {
    fun publish(event: DeepLinkDestination)
}
