package app.util

import android.content.Context
import android.text.format.DateUtils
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

/**
 * Time from now in words, e.g. "3 days ago"; abbrev shortens the units where the locale has short
 * forms, e.g. "5 mins. ago".
 */
fun Instant.formatRelativeTime(context: Context, abbrev: Boolean = false): CharSequence =
    DateUtils.getRelativeTimeSpanString(
        toEpochMilli(),
        currentMillis(),
        DateUtils.MINUTE_IN_MILLIS,
        if (abbrev) DateUtils.FORMAT_ABBREV_RELATIVE else 0
    )

/**
 * The calendar date alone in the device locale, with the month abbreviated, e.g. "12 Mar 2024".
 */
fun formatDate(date: Instant, context: Context): String =
    DateUtils.formatDateTime(
        context,
        date.toEpochMilli(),
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
    )
