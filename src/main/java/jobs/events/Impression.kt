/*
 * Pairs an activity event with its top and height values.
 */
package jobs.events

data class Impression(
    val activityEvent: ActivityEvent,
    val top: Int,
    val height: Int
)
