package app.util

import java.time.Instant
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Input must carry an offset; text without one throws DateTimeParseException.
 */
fun parseInstant(dateTime: String) = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(dateTime)
        .let(Instant::from)

/**
 * Dropping sub-second precision makes toString print without a fraction.
 */
fun Instant.formatInstant() = truncatedTo(ChronoUnit.SECONDS).toString()
