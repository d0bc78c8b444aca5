package com.dorvodex.android.features.search.data.network

import com.dorvodex.android.network.models.RelatedSearch
import ma.c_2

/**
 * relatedSearches is nullable, while search and facets are declared non-null.
 */
data class JobSearchMeta(
    @c_2("search")
    val search: Search,
    @c_2("relatedSearches")
    val relatedSearches: List<RelatedSearch>?,
    @c_2("facets")
    val facets: Facets
) {
    /**
     * searchId, tk, params, total and abExperiments are declared non-null; every other field may
     * be absent.
     */
    data class Search(
        @c_2("searchId")
        val searchId: String,
        @c_2("searchRequestToken")
        val searchRequestToken: String?,
        @c_2("tk")
        val tk: String,
        @c_2("params")
        val params: Params,
        @c_2("total")
        val total: Int,
        @c_2("currency")
        val currency: String?,
        @c_2("isSaved")
        val isSaved: Boolean?,
        @c_2("flightId")
        val flightId: String?,
        @c_2("sections")
        val sections: Sections?,
        @c_2("abExperiments")
        val abExperiments: List<String>,
        @c_2("solMetadata")
        val solMetadata: SolMetadata?
    ) {
        /**
         * Filter values such as distanceKms and salaryMin are held as strings, so any numeric
         * comparison needs parsing first; the two timestamps are non-null Longs.
         */
        data class Params(
            @c_2("keywords")
            val keywords: String?,
            @c_2("location")
            val location: String?,
            @c_2("page")
            val page: Int,
            @c_2("pageSize")
            val pageSize: Int,
            @c_2("siteId")
            val siteId: String,
            @c_2("distanceKms")
            val distanceKms: String?,
            @c_2("workType")
            val workType: String?,
            @c_2("salaryMin")
            val salaryMin: String?,
            @c_2("category")
            val category: String?,
            @c_2("listedDate")
            val listedDate: String?,
            @c_2("sort")
            val sort: String?,
            @c_2("newSinceTimestamp")
            val newSinceTimestamp: Long,
            @c_2("lastAccessTimestamp")
            val lastAccessTimestamp: Long,
            @c_2("searchId")
            val searchId: String?,
            @c_2("onlyNew")
            val onlyNew: Boolean?,
            @c_2("quickApply")
            val quickApply: Boolean?
        )
        data class Sections(
            @c_2("top")
            val top: Int,
            @c_2("main")
            val main: Int,
            @c_2("bottom")
            val bottom: Int
        )
    }
    /**
     * Each facet list may be null, so callers must handle null as well as an empty list when
     * building filter choices.
     */
    data class Facets(
        @c_2("listedDate")
        val listedDate: List<Facet>?,
        @c_2("workType")
        val workType: List<Facet>?,
        @c_2("salaryMin")
        val salaryMin: List<Facet>?,
        @c_2("distanceKms")
        val distanceKms: List<Facet>?
    ) {
        data class Facet(
            @c_2("label")
            val label: String,
            @c_2("value")
            val value: String,
            @c_2("count")
            val count: Int
        )
    }

}
