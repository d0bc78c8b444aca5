/*
 * Holds a time value that only changes when a caller assigns tick.
 */
package com.branonex.aips.sol.trackers

class ManualTicker(var tick: Long = 0) : Ticker {
    override fun tick() = tick
}
