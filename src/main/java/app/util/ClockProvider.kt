/*
 * Holds the shared UTC clock that current-time reads go through.
 */
package app.util

import java.time.Clock

object ClockProvider {
    @JvmStatic
    var clock: Clock = Clock.systemUTC()
        private set
}
