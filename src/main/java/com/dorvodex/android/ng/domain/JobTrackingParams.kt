/*
 * Carries tracking data for one job shown in search results. Search-level fields are delegated to
 * the parent SearchTrackingParams. This class adds the job's position in its section, optional
 * impression and click tokens, and extra tag pairs. It is made Parcelable by hand, so
 * writeToParcel and createFromParcel must keep the same field order.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable

data class JobTrackingParams(
    val parent: SearchTrackingParams,
    val sectionedIndex: SectionedIndex,
    val impressionToken: String? = null,
    val clickToken: String? = null,
    val solTags: Map<String, String> = emptyMap(),
) : ISearchTrackingParams by parent, Parcelable {

    companion object {

        val EMPTY = JobTrackingParams(
            SearchTrackingParams.EMPTY,
            SectionedIndex.EMPTY
        )

        @JvmField
        val CREATOR: Parcelable.Creator<JobTrackingParams> = object : Parcelable.Creator<JobTrackingParams> {
            override fun createFromParcel(input: Parcel): JobTrackingParams {
                // The parent is written unwrapped, with no class name, so it is read back directly
                // through its own CREATOR rather than through readParcelable.
                val parent = SearchTrackingParams.CREATOR.createFromParcel(input)
                return JobTrackingParams(
                    parent,
                    input.readParcelable(JobTrackingParams::class.java.classLoader)!!,
                    input.readString(),
                    input.readString(),
                    mutableMapOf<String, String>().apply {
                        // The entry count written first tells how many key and value string pairs
                        // follow. A null key or value makes the !! throw here.
                        repeat(input.readInt()) { _ ->
                            this[input.readString()!!] = input.readString()!!
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<JobTrackingParams?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds params for a job opened from a deep link. Missing keywords, location and search
         * id become empty strings, alert and notification ids stay nullable, and the job has no
         * position in a result list.
         */
        fun createForDeepLink(
            siteId: String,
            sourcePage: SourcePage,
            notificationId: String?,
            keywords: String? = null,
            location: String? = null,
            searchId: String? = null,
            alertId: String? = null,
        ) = JobTrackingParams(
            SearchTrackingParams(
                siteId = siteId,
                searchSourcePage = sourcePage,
                keywords = keywords.orEmpty(),
                location = location.orEmpty(),
                searchId = searchId.orEmpty(),
                alertId = alertId,
                notificationId = notificationId,
            ),
            SectionedIndex.EMPTY
        )
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        parent.writeToParcel(out, flags)
        out.writeParcelable(sectionedIndex, flags)
        out.writeString(impressionToken)
        out.writeString(clickToken)
        out.writeInt(solTags.size)
        for (entry in solTags) {
            out.writeString(entry.key)
            out.writeString(entry.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
