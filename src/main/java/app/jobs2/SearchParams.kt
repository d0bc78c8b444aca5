/*
 * Describes a job search request as an immutable value that can be passed between Android
 * components through a Parcel. writeToParcel writes the fields in a fixed order and
 * SearchParamsCreator reads them back in that same order, so the two must change together. Whether
 * keywords and location are present also classifies the search as a SearchParamsType.
 */
package app.jobs2

import android.os.Parcel
import android.os.Parcelable
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.domain.SearchParamsType
import com.dorvodex.android.ng.domain.SearchSorting

data class SearchParams(
    val siteId: String,
    val keywords: String = "",
    val location: String = "",
    val salaryMin: Long? = null,
    val distanceKms: Int? = null,
    val sort: SearchSorting? = null,
    val jobType: String? = null,
    val category: String? = null,
    val freshness: SearchFreshness = SearchFreshness.AllJobs,
    val listedDate: String? = null,
    val pageSize: Int? = null,
    val quickApply: Boolean = false,
    val includeSponsoredJobs: Boolean = true
) : Parcelable {

    fun hasKeywords(): Boolean = keywords.isNotBlank()

    fun hasLocation(): Boolean = location.isNotBlank()

    /**
     * Classification rests on blank checks, so keywords or a location made only of whitespace
     * count as absent.
     */
    fun toSearchParamsType(): SearchParamsType {
        return SearchParamsType.parse(hasKeywords(), hasLocation())
    }

    override fun describeContents(): Int = 0

    // Nullable numbers and the sort order are preceded by a 0/1 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields carry no labels in the Parcel, so adding, removing or reordering a write here
        // without the same change in createFromParcel shifts every later read.
        dest.writeString(siteId)
        dest.writeString(keywords)
        dest.writeString(location)
        if (salaryMin == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(salaryMin)
        }
        if (distanceKms == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(distanceKms)
        }
        if (sort == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The sort order is stored by constant name and rebuilt with valueOf, which throws if
            // the name read back matches no SearchSorting constant.
            dest.writeString(sort.name)
        }
        // These nullable strings need no flag because writeString accepts null and readString
        // returns it.
        dest.writeString(jobType)
        dest.writeString(category)
        dest.writeParcelable(freshness, flags)
        dest.writeString(listedDate)
        if (pageSize == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(pageSize)
        }
        // Booleans travel as 0 or 1, and the reader treats any nonzero value as true.
        dest.writeInt(if (quickApply) 1 else 0)
        dest.writeInt(if (includeSponsoredJobs) 1 else 0)
    }

    class SearchParamsCreator : Parcelable.Creator<SearchParams> {
        override fun createFromParcel(source: Parcel): SearchParams {
            // siteId, keywords and location are non-null constructor parameters, hence the !! on
            // their reads.
            return SearchParams(
                siteId = source.readString()!!,
                keywords = source.readString()!!,
                location = source.readString()!!,
                salaryMin = if (source.readInt() == 0) null else source.readLong(),
                distanceKms = if (source.readInt() == 0) null else source.readInt(),
                sort = if (source.readInt() == 0) null else SearchSorting.valueOf(source.readString()!!),
                jobType = source.readString(),
                category = source.readString(),
                freshness = source.readParcelable<SearchFreshness>(SearchParams::class.java.classLoader) as SearchFreshness,
                listedDate = source.readString(),
                pageSize = if (source.readInt() == 0) null else source.readInt(),
                quickApply = source.readInt() != 0,
                includeSponsoredJobs = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SearchParams?> = arrayOfNulls(size)
    }

    companion object {
        val empty = SearchParams(siteId = "")

        @JvmField
        val CREATOR: Parcelable.Creator<SearchParams> = SearchParamsCreator()
    }
}
