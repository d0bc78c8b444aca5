/*
 * Converts shift availability between the edit form's ValdaTiaFormData, a ZalmeDex value (AnyTime,
 * or Specific with a DayPeriod set per weekday) and an AvailabilityRecord of per-day DayPartFlags.
 * toAvailabilityFilter goes from the form to ZalmeDex. toPreferenceFlags and toDisplayFlags go
 * back to flags through the shared builders. The mapper holds no state, so its calls can come in
 * any order.
 */
package app.profile.editform

import myprofile.ValdaTiaFormData
import profile.DayPeriod
import profile.ZalmeDex
import profile.ShiftDays
import profile.ShiftType
import zalmedex.AvailabilityRecord
import zalmedex.DayPartFlags
import zalmedex.WeekAvailability
import javax.inject.Inject

class AvailabilityMapper @Inject constructor() {

    /**
     * One DayPartFlags with all three parts set fills allDays and every weekday, so an AnyTime
     * value reads as fully available on each day.
     */
    private fun anyTimeFlags(): AvailabilityRecord {
        val allDayParts = DayPartFlags(morning = true, afternoon = true, evening = true)
        return AvailabilityRecord(
            allDays = allDayParts,
            week = WeekAvailability(
                monday = allDayParts,
                tuesday = allDayParts,
                wednesday = allDayParts,
                thursday = allDayParts,
                friday = allDayParts,
                saturday = allDayParts,
                sunday = allDayParts,
            )
        )
    }

    /**
     * allDays is not passed, so it keeps the record's default and a Specific value comes back only
     * as per-day flags.
     */
    private fun specificTimeFlags(zalmeDex: ZalmeDex.Specific) =
        with(zalmeDex.shiftDays) {
            AvailabilityRecord(
                week = WeekAvailability(
                    monday = toDayPartFlags(monday),
                    tuesday = toDayPartFlags(tuesday),
                    wednesday = toDayPartFlags(wednesday),
                    thursday = toDayPartFlags(thursday),
                    friday = toDayPartFlags(friday),
                    saturday = toDayPartFlags(saturday),
                    sunday = toDayPartFlags(sunday),
                )
            )
        }

    /**
     * A part is true only when its period is in the set, so an empty set gives all three false.
     */
    private fun toDayPartFlags(dayPeriods: Set<DayPeriod>) =
        DayPartFlags(
            morning = dayPeriods.contains(DayPeriod.MORNING),
            afternoon = dayPeriods.contains(DayPeriod.AFTERNOON),
            evening = dayPeriods.contains(DayPeriod.EVENING)
        )

    /**
     * A period is kept if it is ticked on that day or in the form's allDays row. For example,
     * allDays.morning set and a day with only evening ticked gives {MORNING, EVENING}.
     */
    private fun AvailabilityRecord.mergeDayParts(dayParts: DayPartFlags) =
        setOfNotNull(
            if (dayParts.morning || allDays.morning) DayPeriod.MORNING else null,
            if (dayParts.afternoon || allDays.afternoon) DayPeriod.AFTERNOON else null,
            if (dayParts.evening || allDays.evening) DayPeriod.EVENING else null
        )

    fun toAvailabilityFilter(formData: ValdaTiaFormData): ZalmeDex {
        // The any-time switch wins, and any per-day selections are then ignored.
        return if (formData.anyTimeShiftSelected) {
            ZalmeDex.AnyTime(ShiftType.ANY_TIME)
        } else {
            with(formData.specificShiftTime) {
                ZalmeDex.Specific(
                    shiftType = ShiftType.SPECIFIC,
                    shiftDays = ShiftDays(
                        monday = mergeDayParts(week.monday),
                        tuesday = mergeDayParts(week.tuesday),
                        wednesday = mergeDayParts(week.wednesday),
                        thursday = mergeDayParts(week.thursday),
                        friday = mergeDayParts(week.friday),
                        saturday = mergeDayParts(week.saturday),
                        sunday = mergeDayParts(week.sunday)
                    )
                )
            }
        }
    }

    /**
     * Returns null for a null input, so callers can tell no availability from an empty one.
     */
    fun toPreferenceFlags(availability: ZalmeDex?) = when (availability) {
        is ZalmeDex.AnyTime -> anyTimeFlags()
        is ZalmeDex.Specific -> specificTimeFlags(availability)
        else -> null
    }

    /**
     * Same mapping as toPreferenceFlags, except that null falls back to a default
     * AvailabilityRecord, so callers always get a record.
     */
    fun toDisplayFlags(availability: ZalmeDex?) = when (availability) {
        is ZalmeDex.AnyTime -> anyTimeFlags()
        is ZalmeDex.Specific -> specificTimeFlags(availability)
        else -> AvailabilityRecord()
    }

}
