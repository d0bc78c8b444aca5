package analytics

import app.analytics.TimeFormatter
import jobs.events.BaseEvent
import java.util.Date

internal class TimestampConsumer : EventConsumer {
    override fun accept(event: BaseEvent) {
        // Stamps the time of accept, not when the event was built.
        event.setEventTime(TimeFormatter.format(Date()))
    }
}
