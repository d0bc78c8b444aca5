/*
 * Holds the metadata of a job search response as parsed by Gson: details of the search, related
 * searches and facet counts. A key missing from the JSON leaves its field null.
 */
package com.dorvodex.android.ng.network.jobsearch.models

import com.google.gson.annotations.SerializedName

data class JobSearchMeta(
    @SerializedName("search")
    var search: Search?,
    @SerializedName("relatedSearches")
    var relatedSearches: List<RelatedSearch>?,
    @SerializedName("facets")
    var facets: SearchFacets?,
) {
    /**
     * Describes the search that was run: its parameters, the total number of matches, whether it
     * is saved, its identifying tokens and its currency.
     */
    data class Search(
        @SerializedName("params")
        var params: SearchParams?,
        @SerializedName("total")
        var total: Int?,
        @SerializedName("isSaved")
        var isSaved: Boolean?,
        @SerializedName("searchId")
        var searchId: String?,
        @SerializedName("searchRequestToken")
        var searchRequestToken: String?,
        @SerializedName("currency")
        var currency: String?,
        @SerializedName("flightId")
        var flightId: String?,
    )
}
