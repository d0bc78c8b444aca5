/*
 * Reports wall-clock time in milliseconds since the epoch.
 */
package com.branonex.aips.sol.trackers

class SystemTicker : Ticker {
    override fun tick() = System.currentTimeMillis()
}
