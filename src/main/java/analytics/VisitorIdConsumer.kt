/*
 * Gives an event a visitorId only when it has none, and sets loginId whenever the mutable userId
 * is non-null.
 */
package analytics

import jobs.events.BaseEvent

internal class VisitorIdConsumer(
    private val visitorId: String,
    var userId: String?
) : EventConsumer {
    override fun accept(event: BaseEvent) {
        if (event.visitorId == null) {
            event.visitorId = visitorId
        }
        userId?.let { event.loginId = it }
    }
}
