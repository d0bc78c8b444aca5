/*
 * Holds the job and search context that the ValdaTia screen opens with, and writes it to a Parcel
 * by hand. writeToParcel and CREATOR.createFromParcel must keep the same field order. Booleans go
 * as 0/1 ints, and each nullable field is preceded by an int flag: 0 for null, 1 for present.
 */
package com.dorvodex.android.features.valdatia.presentation

import android.os.Parcel
import android.os.Parcelable
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SourcePage
import kotlinx.parcelize.parcelableCreator
import search2.SearchInputs

data class ValdaTiaParams(
    val jobId: String,
    val jobTitle: String,
    val employer: String,
    val jobLocation: String,
    val isSponsored: Boolean,
    val jobCountryCode: String,
    val sourcePage: SourcePage,
    val trackingParams: JobTrackingParams?,
    val searchInputs: SearchInputs?,
    val profileCreateOnly: Boolean,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(jobId)
        parcel.writeString(jobTitle)
        parcel.writeString(employer)
        parcel.writeString(jobLocation)
        parcel.writeInt(if (isSponsored) 1 else 0)
        parcel.writeString(jobCountryCode)
        // writeParcelable also writes the class name, so the reader passes a class loader to
        // resolve it.
        parcel.writeParcelable(sourcePage, flags)
        // A 0 flag writes nothing more. Otherwise the fields are written inline, so the reader
        // calls JobTrackingParams.CREATOR directly.
        if (trackingParams == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            trackingParams.writeToParcel(parcel, flags)
        }
        if (searchInputs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Also written inline, and read back through parcelableCreator<SearchInputs>().
            searchInputs.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (profileCreateOnly) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<ValdaTiaParams> {
                override fun createFromParcel(parcel: Parcel): ValdaTiaParams {
                    // Reads follow the write order exactly. A missing string or sourcePage makes
                    // the !! throw.
                    return ValdaTiaParams(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString()!!,
                        parcel.readParcelable(ValdaTiaParams::class.java.classLoader)!!,
                        if (parcel.readInt() == 0) null else JobTrackingParams.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() != 0) parcelableCreator<SearchInputs>().createFromParcel(parcel) else null,
                        parcel.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<ValdaTiaParams?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
