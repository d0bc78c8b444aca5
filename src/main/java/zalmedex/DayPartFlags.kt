/*
 * Three shift flags for morning, afternoon and evening, addressed by an index that lookup, title
 * resource and copy-update all map the same way. They are parcelled as three ints and read back in
 * the same order.
 */
package zalmedex

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.dorvodex.android.sgjobsdb.R

data class DayPartFlags(
    val morning: Boolean = false,
    val afternoon: Boolean = false,
    val evening: Boolean = false
): Parcelable {
    // Shift index: 0 = morning, 1 = afternoon, anything else = evening
    fun isShiftEnabled(shift: Int) = when (shift) {
        0 -> morning
        1 -> afternoon
        else -> evening
    }

    @StringRes
    fun getShiftTitleResId(shift: Int) = when (shift) {
        0 -> R.string.profile_createEdit_zalmeDex_shiftMorning
        1 -> R.string.profile_createEdit_zalmeDex_shiftAfternoon
        else -> R.string.profile_createEdit_zalmeDex_shiftEvening
    }

    /**
     * Always 3, since toBooleanList has one entry per shift.
     */
    val shiftCount: Int
        get() = toBooleanList().size

    /**
     * Returns a copy with one flag changed; an index other than 0 or 1, such as 7 or -1, changes
     * evening.
     */
    fun withShift(on: Boolean, shift: Int) = when (shift) {
        0 -> copy(morning = on)
        1 -> copy(afternoon = on)
        else -> copy(evening = on)
    }

    fun toBooleanList() = listOf(morning, afternoon, evening)

    override fun toString(): String {
        return "ShiftTypes(morning=$morning, afternoon=$afternoon, evening=$evening)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (morning) 1 else 0)
        out.writeInt(if (afternoon) 1 else 0)
        out.writeInt(if (evening) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayPartFlags> = ShiftTypesCreator()
    }

    class ShiftTypesCreator : Parcelable.Creator<DayPartFlags> {
        /**
         * Reads must follow writeToParcel's morning, afternoon, evening order; any non-zero int
         * reads as true.
         */
        override fun createFromParcel(parcel: Parcel) =
            DayPartFlags(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

        override fun newArray(size: Int) = arrayOfNulls<DayPartFlags>(size)
    }
}
