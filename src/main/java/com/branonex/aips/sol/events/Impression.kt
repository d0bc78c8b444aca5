/*
 * Wraps an ActivityEvent with top and height, both zero by default, and generates overloads for
 * Java callers.
 */
package com.branonex.aips.sol.events

data class Impression @JvmOverloads constructor(internal val activityEvent: ActivityEvent,
                      internal val top: Int = 0, internal val height: Int = 0)
