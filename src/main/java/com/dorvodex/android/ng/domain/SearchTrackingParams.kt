/*
 * Carries the context of one search (query, paging, counts, source page, section sizes and
 * experiment tags) so it can be sent between Android components inside a Parcel. writeToParcel and
 * Creator.createFromParcel must keep exactly the same field order, because values are read back by
 * position. The two collections are written as a count followed by their elements, and the private
 * readSet and readMap helpers read that format back. Experiment tags from the server are stored
 * here and merged with client tags only when getAbExperimentTags is called.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable

data class SearchTrackingParams(
    override val keywords: String = "",
    override val location: String = "",
    override val searchId: String = "",
    override val searchRequestToken: String = UNKNOWN_SEARCH_REQUEST_TOKEN,
    override val tk: String = "",
    override val pageNumber: Int = 0,
    override val pageSize: Int = 0,
    override val totalJobs: Int = 0,
    override val searchSourcePage: SourcePage = SourcePage.Unknown,
    override val sectionSizes: SectionSizes = SectionSizes.EMPTY,
    override val flightId: String? = null,
    override val alertId: String? = null,
    override val notificationId: String? = null,
    override val siteId: String,
    override val currency: String? = null,
    private val serverExperimentTags: Set<String> = setOf(),
    val solTags: Map<String, String> = emptyMap()
) : ISearchTrackingParams, Parcelable {

    /**
     * Returns the union of both tag sources, server tags first; duplicates collapse, so server {a,
     * b} plus client [b, c] gives {a, b, c}.
     */
    fun getAbExperimentTags(clientExperimentTags: Iterable<String>): Set<String> {
        val tags = mutableSetOf<String>()
        tags.addAll(serverExperimentTags)
        tags.addAll(clientExperimentTags)
        return tags
    }

    companion object {
        const val UNKNOWN_SEARCH_REQUEST_TOKEN = "00000000-0000-4000-8000-000000000000"
        /**
         * siteId has no default, so EMPTY passes an empty string explicitly.
         */
        val EMPTY = SearchTrackingParams(siteId = "")

        @JvmField
        val CREATOR: Parcelable.Creator<SearchTrackingParams> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(keywords)
        out.writeString(location)
        out.writeString(searchId)
        out.writeString(searchRequestToken)
        out.writeString(tk)
        out.writeInt(pageNumber)
        out.writeInt(pageSize)
        out.writeInt(totalJobs)
        // writeParcelable stores class information as well, so the read side needs a class loader
        // to rebuild the SourcePage.
        out.writeParcelable(searchSourcePage, flags)
        // SectionSizes is written inline without class information, so it must be read back
        // directly through SectionSizes.CREATOR.
        sectionSizes.writeToParcel(out, flags)
        out.writeString(flightId)
        out.writeString(alertId)
        out.writeString(notificationId)
        out.writeString(siteId)
        out.writeString(currency)
        // Size is written before the elements so readSet knows how many strings to consume.
        out.writeInt(serverExperimentTags.size)
        for (tag in serverExperimentTags) {
            out.writeString(tag)
        }
        out.writeInt(solTags.size)
        for (it in solTags.entries) {
            out.writeString(it.key)
            out.writeString(it.value)
        }
    }

    class Creator : Parcelable.Creator<SearchTrackingParams> {
        /**
         * The !! reads cover fields that are non-null when written; a parcel in a different layout
         * would throw here.
         */
        override fun createFromParcel(parcel: Parcel): SearchTrackingParams =
            SearchTrackingParams(
                keywords = parcel.readString()!!,
                location = parcel.readString()!!,
                searchId = parcel.readString()!!,
                searchRequestToken = parcel.readString()!!,
                tk = parcel.readString()!!,
                pageNumber = parcel.readInt(),
                pageSize = parcel.readInt(),
                totalJobs = parcel.readInt(),
                searchSourcePage = parcel.readParcelable(SearchTrackingParams::class.java.classLoader)!!,
                sectionSizes = SectionSizes.CREATOR.createFromParcel(parcel),
                flightId = parcel.readString(),
                alertId = parcel.readString(),
                notificationId = parcel.readString(),
                siteId = parcel.readString()!!,
                currency = parcel.readString(),
                serverExperimentTags = parcel.readSet { readString().orEmpty() },
                solTags = parcel.readMap { readString().orEmpty() to readString().orEmpty() }
            )

        override fun newArray(size: Int): Array<SearchTrackingParams?> = arrayOfNulls(size)

        /**
         * Reads a count, then calls read that many times; a repeated key overwrites the earlier
         * value.
         */
        private fun Parcel.readMap(read: Parcel.() -> Pair<String, String>): Map<String, String> {
            val map = mutableMapOf<String, String>()
            val size = readInt()
            for (i in 0 until size) {
                map += read.invoke(this)
            }
            return map
        }

        /**
         * Same count-then-elements format as readMap; equal elements collapse into one.
         */
        private fun <T : Any> Parcel.readSet(read: Parcel.() -> T): Set<T> {
            val set = mutableSetOf<T>()
            val size = readInt()
            for (i in 0 until size) {
                set += read.invoke(this)
            }
            return set
        }
    }
}

/**
 * A null list yields an empty set; ["x", "x"] yields {"x"}.
 */
fun List<String>?.toAbExperimentList(): Set<String> =
    this?.toSet() ?: emptySet()
