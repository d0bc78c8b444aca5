/*
 * Pairs a page of search results with its search tracking parameters.
 */
package app.obronix

import com.dorvodex.android.ng.domain.SearchTrackingParams
import app.search.domain.SearchResultItem

data class ObroNixSearch(
    val searchResultItems: List<SearchResultItem>,
    val searchTrackingParams: SearchTrackingParams
)
