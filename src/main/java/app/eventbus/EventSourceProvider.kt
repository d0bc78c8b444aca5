/*
 * Exposes an EventSource through which its owner's events are published.
 */
package app.eventbus

interface EventSourceProvider {
    val eventSource: EventSource
}
