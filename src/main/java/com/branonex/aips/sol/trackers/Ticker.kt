/*
 * Supplies a current time reading as a Long to callers.
 */
package com.branonex.aips.sol.trackers

interface Ticker {
    fun tick(): Long
}
