/*
 * Names the three parts of a day a shift can cover.
 */
package profile

enum class DayPeriod {
    MORNING, AFTERNOON, EVENING
}
