/*
 * Names the two tabs and makes them parcelable by writing each constant's name as a string.
 */
package app.myjobs.domain

import android.os.Parcel
import android.os.Parcelable

public enum class MyJobsTab : Parcelable {
    SavedJobs,
    AppliedJobs;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    public companion object CREATOR : Parcelable.Creator<MyJobsTab> {
        /**
         * Reads back the name written by writeToParcel; a null or unknown name throws.
         */
        override fun createFromParcel(parcel: Parcel): MyJobsTab = valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<MyJobsTab?> = arrayOfNulls(size)
    }
}
