/*
 * Sets each event's eventTime to the time accept runs, formatted by DateFormatter.
 */
package analytics

import app.analytics.DateFormatter
import jobs.events.BaseEvent
import java.util.Date

internal class TimestampConsumer : EventConsumer {
    override fun accept(event: BaseEvent) {
        event.eventTime = DateFormatter.format(Date())
    }
}
