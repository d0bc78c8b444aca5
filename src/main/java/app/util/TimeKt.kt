/*
 * Reads the current time from ClockProvider's clock, as an Instant or as epoch milliseconds.
 */
package app.util

import java.time.Instant

fun now(): Instant = Instant.ofEpochMilli(currentMillis())

fun currentMillis(): Long =
    ClockProvider.clock.millis()
