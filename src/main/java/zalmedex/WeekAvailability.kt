/*
 * Seven DayPartFlags, Monday to Sunday, where each day-indexed method maps 0 to Monday through 5
 * to Saturday and any other value to Sunday. The days list gives that same order and backs the
 * all-days check, the count and the last-day test. Updates return copies, and the Parcelable form
 * writes each day's flags in turn, so reading must consume them in the same order.
 */
package zalmedex

import android.os.Parcel
import android.os.Parcelable

import com.dorvodex.android.sgjobsdb.R

data class WeekAvailability(
    val monday: DayPartFlags = DayPartFlags(),
    val tuesday: DayPartFlags = DayPartFlags(),
    val wednesday: DayPartFlags = DayPartFlags(),
    val thursday: DayPartFlags = DayPartFlags(),
    val friday: DayPartFlags = DayPartFlags(),
    val saturday: DayPartFlags = DayPartFlags(),
    val sunday: DayPartFlags = DayPartFlags()
) : Parcelable {

    /**
     * True only when the shift flag is set on every one of the seven days; for example evening on
     * Monday to Saturday but not Sunday gives false.
     */
    fun isShiftOnAllDays(shift: Int) = days.map { it.isShiftEnabled(shift) }.all { it }

    // Day index: 0 = Monday ... 5 = Saturday, anything else = Sunday
    fun getDayLabelRes(day: Int) = when (day) {
        0 -> R.string.profile_view_zalmeDex_dayMonday
        1 -> R.string.profile_view_zalmeDex_dayTuesday
        2 -> R.string.profile_view_zalmeDex_dayWednesday
        3 -> R.string.profile_view_zalmeDex_dayThursday
        4 -> R.string.profile_view_zalmeDex_dayFriday
        5 -> R.string.profile_view_zalmeDex_daySaturday
        else -> R.string.profile_view_zalmeDex_daySunday
    }

    /**
     * Same day mapping as getDayLabelRes but picks the create/edit screen strings.
     */
    fun getCreateEditDayLabelRes(day: Int) = when (day) {
        0 -> R.string.profile_createEdit_zalmeDex_dayMonday
        1 -> R.string.profile_createEdit_zalmeDex_dayTuesday
        2 -> R.string.profile_createEdit_zalmeDex_dayWednesday
        3 -> R.string.profile_createEdit_zalmeDex_dayThursday
        4 -> R.string.profile_createEdit_zalmeDex_dayFriday
        5 -> R.string.profile_createEdit_zalmeDex_daySaturday
        else -> R.string.profile_createEdit_zalmeDex_daySunday
    }

    fun isShiftOn(day: Int, shift: Int) = when (day) {
        0 -> monday.isShiftEnabled(shift)
        1 -> tuesday.isShiftEnabled(shift)
        2 -> wednesday.isShiftEnabled(shift)
        3 -> thursday.isShiftEnabled(shift)
        4 -> friday.isShiftEnabled(shift)
        5 -> saturday.isShiftEnabled(shift)
        else -> sunday.isShiftEnabled(shift)
    }

    /**
     * True only for index 6, since days always has seven entries; 7 or -1 give false even though
     * the other methods treat them as Sunday.
     */
    fun isLastDay(day: Int) = day == days.size - 1

    /**
     * Always 7.
     */
    val dayCount: Int
        get() = days.size

    /**
     * Applies the same shift change to all seven days positionally, leaving the other shifts of
     * each day untouched.
     */
    fun toggleAllDays(on: Boolean, shift: Int) = copy(
        monday.withShift(on, shift),
        tuesday.withShift(on, shift),
        wednesday.withShift(on, shift),
        thursday.withShift(on, shift),
        friday.withShift(on, shift),
        saturday.withShift(on, shift),
        sunday.withShift(on, shift),
    )

    /**
     * Changes one shift on one day; an out-of-range day index updates Sunday.
     */
    fun updateDay(on: Boolean, day: Int, shift: Int) = when (day) {
        0 -> copy(monday = monday.withShift(on, shift))
        1 -> copy(tuesday = tuesday.withShift(on, shift))
        2 -> copy(wednesday = wednesday.withShift(on, shift))
        3 -> copy(thursday = thursday.withShift(on, shift))
        4 -> copy(friday = friday.withShift(on, shift))
        5 -> copy(saturday = saturday.withShift(on, shift))
        else -> copy(sunday = sunday.withShift(on, shift))
    }

    /**
     * Builds a new list on each access.
     */
    val days: List<DayPartFlags>
        get() = listOf(monday, tuesday, wednesday, thursday, friday, saturday, sunday)

    override fun toString(): String {
        return "Week(monday=$monday, tuesday=$tuesday, wednesday=$wednesday, thursday=$thursday, friday=$friday, saturday=$saturday, sunday=$sunday)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        monday.writeToParcel(out, flags)
        tuesday.writeToParcel(out, flags)
        wednesday.writeToParcel(out, flags)
        thursday.writeToParcel(out, flags)
        friday.writeToParcel(out, flags)
        saturday.writeToParcel(out, flags)
        sunday.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeekAvailability> = WeekCreator()
    }

    class WeekCreator : Parcelable.Creator<WeekAvailability> {
        /**
         * Consumes seven three-int blocks in Monday-to-Sunday order, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            with(DayPartFlags.CREATOR) {
                WeekAvailability(
                    createFromParcel(parcel),
                    createFromParcel(parcel),
                    createFromParcel(parcel),
                    createFromParcel(parcel),
                    createFromParcel(parcel),
                    createFromParcel(parcel),
                    createFromParcel(parcel)
                )
            }

        override fun newArray(size: Int) = arrayOfNulls<WeekAvailability>(size)
    }
}
