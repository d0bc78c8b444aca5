/*
 * Immutable availability combining an every-day flag set with per-day flags for a week, made
 * Parcelable by writing both parts in that order. A shift counts as available when either the
 * day's flag or the every-day flag is on, and each edit returns a copy that keeps the every-day
 * flag in step with the per-day flags.
 */
package zalmedex

import android.os.Parcel
import android.os.Parcelable

data class AvailabilityRecord(
    val allDays: DayPartFlags = DayPartFlags(),
    val week: WeekAvailability = WeekAvailability()
) : Parcelable {

    fun isAvailable(day: Int, shift: Int): Boolean =
        week.isShiftOn(day, shift) || allDays.isShiftEnabled(shift)

    val hasNoShifts: Boolean
        get() = !allDays.toBooleanList().contains(true) &&
                week.days.map { it.toBooleanList() }.flatten().contains(true).not()

    fun toggleShift(on: Boolean, shift: Int) = copy(
        allDays = allDays.withShift(on, shift), week = week.toggleAllDays(on, shift)
    )

    /**
     * Turning a day's shift off also clears that shift's every-day flag; turning it on sets the
     * every-day flag only once all seven days have it, e.g. enabling Sunday evening when Monday to
     * Saturday evening are already on.
     */
    fun setShiftForDay(on: Boolean, day: Int, shift: Int) = if (!on) {
        copy(
            allDays = this.allDays.withShift(
                false,
                shift
            ), week = this.week.updateDay(false, day, shift)
        )
    } else {
        copy(week = week.updateDay(true, day, shift)).run {
            if (this.week.isShiftOnAllDays(shift)) copy(allDays = this.allDays.withShift(
                true,
                shift
            ))
            else this
        }
    }

    override fun toString(): String {
        return "SpecificShiftTime(allDays=$allDays, week=$week)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        allDays.writeToParcel(out, flags)
        week.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AvailabilityRecord> = SpecificShiftTimeCreator()
    }

    class SpecificShiftTimeCreator : Parcelable.Creator<AvailabilityRecord> {
        override fun createFromParcel(parcel: Parcel) =
            AvailabilityRecord(DayPartFlags.CREATOR.createFromParcel(parcel), WeekAvailability.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<AvailabilityRecord>(size)
    }
}
