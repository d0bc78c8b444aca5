/*
 * Parcelable bundle of search parameters, search context and an optional page URL, with Parcelize
 * generating the parceling code.
 */
package search2

import android.os.Parcel
import android.os.Parcelable
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.SearchContext
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchInputs(
    val searchParams: SearchParams,
    val searchContext: SearchContext,
    val pageUrl: String? = null,
) : Parcelable
