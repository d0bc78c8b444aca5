/*
 * Records which source page started a search, with an optional notification id, as a Parcelable
 * value.
 */
package com.dorvodex.android.ng.domain

import android.os.Parcel
import android.os.Parcelable

data class SearchContext(
    val sourcePage: SourcePage,
    val notificationId: String? = null,
) : Parcelable {

    companion object {

        /**
         * Fallback with an Unknown source page and no notification id.
         */
        val EMPTY = SearchContext(
            sourcePage = SourcePage.Unknown,
        )

        @JvmField
        val CREATOR: Parcelable.Creator<SearchContext> = object : Parcelable.Creator<SearchContext> {
            override fun createFromParcel(input: Parcel): SearchContext {
                // Reads fields in the order writeToParcel writes them. The source page must be
                // present, or the !! throws.
                return SearchContext(
                    input.readParcelable(SearchContext::class.java.classLoader)!!,
                    input.readString()
                )
            }

            override fun newArray(size: Int): Array<SearchContext?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(sourcePage, flags)
        out.writeString(notificationId)
    }

    override fun describeContents(): Int {
        return 0
    }
}
