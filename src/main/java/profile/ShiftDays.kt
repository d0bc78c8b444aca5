/*
 * Holds the set of day periods chosen for each of the seven weekdays.
 */
package profile

data class ShiftDays(
    val monday: Set<DayPeriod>,
    val tuesday: Set<DayPeriod>,
    val wednesday: Set<DayPeriod>,
    val thursday: Set<DayPeriod>,
    val friday: Set<DayPeriod>,
    val saturday: Set<DayPeriod>,
    val sunday: Set<DayPeriod>
)
