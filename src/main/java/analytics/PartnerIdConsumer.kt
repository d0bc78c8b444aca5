/*
 * Copies partnerId onto each event; reassigning it affects only later events.
 */
package analytics

import jobs.events.BaseEvent

internal class PartnerIdConsumer(
    var partnerId: String
) : EventConsumer {
    override fun accept(event: BaseEvent) {
        event.partnerId = partnerId
    }
}
