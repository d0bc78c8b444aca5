package app.analytics

import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Formats times for Sol as ISO-8601 UTC instants, e.g. "2024-05-01T09:30:00.123Z". Used for the
 * eventTime of each event and the X-Request-Time header of each upload.
 */
object DateFormatter {
    fun format(date: Date): String = DateTimeFormatter.ISO_INSTANT.format(date.toInstant())
}
