/*
 * Kinds of user interaction an ActivityEvent can record, plus CUSTOM.
 */
package com.branonex.aips.sol.events

/**
 * @see ActivityEvent
 */
enum class ActivityType {
    IMPRESSION,
    REQUEST_JOB_DETAILS,
    APPLICATION_START,
    APPLICATION_END,
    EXTERNAL_APPLICATION_START,
    CUSTOM
}
