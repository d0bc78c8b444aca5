/*
 * Pairs a first-open Instant with an accuracy flag; the secondary constructor takes epoch
 * milliseconds instead.
 */
package hi

import java.time.Instant

data class FirstOpenTimestamp(
    val firstOpenedAt: Instant,
    val isAccurate: Boolean
) {
    constructor(epochMillis: Long, isAccurate: Boolean) : this(
        firstOpenedAt = Instant.ofEpochMilli(epochMillis),
        isAccurate = isAccurate
    )
}
