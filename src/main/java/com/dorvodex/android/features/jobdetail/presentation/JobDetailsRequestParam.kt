/*
 * Holds the values needed to open a job's details and writes them to a Parcel by hand.
 * writeToParcel and createFromParcel must visit the fields in the same order: jobId, jobLink,
 * siteId, sourcePage, the flagged searchInput, the flagged trackingParams, then overrideSponsored
 * as an int.
 */
package com.dorvodex.android.features.jobdetail.presentation

import android.os.Parcel
import android.os.Parcelable
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SourcePage
import kotlinx.parcelize.parcelableCreator
import search2.SearchInputs

data class JobDetailsRequestParam(
    val jobId: String,
    val jobLink: String?,
    val siteId: String,
    val sourcePage: SourcePage,
    val searchInput: SearchInputs?,
    val trackingParams: JobTrackingParams?,
    val overrideSponsored: Boolean,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jobId)
        out.writeString(jobLink)
        out.writeString(siteId)
        out.writeParcelable(sourcePage, flags)
        // Each nullable nested object is written after a presence int, 0 for null and 1 for
        // present. The creator reads that int before calling the nested creator, so changing
        // either side shifts every later field out of place.
        if (searchInput == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            searchInput.writeToParcel(out, flags)
        }
        if (trackingParams == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trackingParams.writeToParcel(out, flags)
        }
        out.writeInt(if (overrideSponsored) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JobDetailsRequestParam> = JobDetailsRequestParamCreator()
    }

    class JobDetailsRequestParamCreator : Parcelable.Creator<JobDetailsRequestParam> {

        /**
         * Reads fields in exactly the order writeToParcel writes them. jobId, siteId and
         * sourcePage are asserted non-null, so a parcel holding null in any of those throws
         * NullPointerException. A nonzero flag int means the nested object follows, and the final
         * int maps to true only when it is nonzero.
         */
        override fun createFromParcel(parcel: Parcel) = JobDetailsRequestParam(
            jobId = parcel.readString()!!,
            jobLink = parcel.readString(),
            siteId = parcel.readString()!!,
            sourcePage = parcel.readParcelable(JobDetailsRequestParam::class.java.classLoader)!!,
            searchInput = if (parcel.readInt() != 0) {
                parcelableCreator<SearchInputs>().createFromParcel(parcel)
            } else null,
            trackingParams = if (parcel.readInt() != 0) {
                JobTrackingParams.CREATOR.createFromParcel(parcel)
            } else null,
            overrideSponsored = parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<JobDetailsRequestParam>(size)
    }
}
