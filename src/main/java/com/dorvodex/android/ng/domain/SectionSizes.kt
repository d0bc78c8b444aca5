/*
 * Holds the number of results in the main, top and bottom sections of a search, built from network
 * metadata or defaulted to zeros. It travels through a Parcel as three ints in a fixed order.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable
import com.dorvodex.android.features.search.data.network.JobSearchMeta

data class SectionSizes(
    val main: Int,
    val top: Int = 0,
    val bottom: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionSizes> = Creator()
        val EMPTY = SectionSizes(0)

        /**
         * Missing section metadata maps to EMPTY instead of null.
         */
        fun parse(sections: JobSearchMeta.Search.Sections?): SectionSizes =
            if (sections != null) SectionSizes(sections.main, sections.top, sections.bottom) else EMPTY
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(main)
        out.writeInt(top)
        out.writeInt(bottom)
    }

    class Creator : Parcelable.Creator<SectionSizes> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads match the write order main,
         * top, bottom.
         */
        override fun createFromParcel(parcel: Parcel): SectionSizes =
            SectionSizes(parcel.readInt(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<SectionSizes?> = arrayOfNulls(size)
    }
}
