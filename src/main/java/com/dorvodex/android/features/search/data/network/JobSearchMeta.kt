/*
 * Holds the metadata part of a job search response as data classes, with each property bound to
 * its JSON key by @SerializedName for Gson. JobSearchMeta nests Search, which carries a Params
 * block and optional Sections, next to Facets, which holds lists of label, value and count entries
 * for each filter. None of these classes has any behaviour; they only hold the parsed fields.
 */
package com.dorvodex.android.features.search.data.network

import com.dorvodex.android.ng.network.jobsearch.models.RelatedSearch
import com.google.gson.annotations.SerializedName

/**
 * Nullable properties such as relatedSearches mark keys the payload may omit or send as null. The
 * search and facets properties are declared non-null, but Gson does not check Kotlin nullability
 * while parsing.
 */
data class JobSearchMeta(
    @SerializedName("search")
    val search: Search,
    @SerializedName("relatedSearches")
    val relatedSearches: List<RelatedSearch>?,
    @SerializedName("facets")
    val facets: Facets
) {
    /**
     * Both Search and Params have a searchId. Here it is non-null, while in Params it is nullable,
     * so code that needs an id should read this one.
     */
    data class Search(
        @SerializedName("searchId")
        val searchId: String,
        @SerializedName("searchRequestToken")
        val searchRequestToken: String?,
        @SerializedName("tk")
        val tk: String,
        @SerializedName("params")
        val params: Params,
        @SerializedName("total")
        val total: Int,
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("isSaved")
        val isSaved: Boolean?,
        @SerializedName("flightId")
        val flightId: String?,
        @SerializedName("sections")
        val sections: Sections?,
        @SerializedName("abExperiments")
        val abExperiments: List<String>,
        @SerializedName("solMetadata")
        val solMetadata: SolMetadata?
    ) {
        /**
         * The timestamps are Long values, but numeric-looking filters such as distanceKms and
         * salaryMin arrive as String. Callers must convert those strings before doing any
         * arithmetic with them.
         */
        data class Params(
            @SerializedName("keywords")
            val keywords: String?,
            @SerializedName("location")
            val location: String?,
            @SerializedName("page")
            val page: Int,
            @SerializedName("pageSize")
            val pageSize: Int,
            @SerializedName("siteId")
            val siteId: String,
            @SerializedName("distanceKms")
            val distanceKms: String?,
            @SerializedName("workType")
            val workType: String?,
            @SerializedName("salaryMin")
            val salaryMin: String?,
            @SerializedName("category")
            val category: String?,
            @SerializedName("listedDate")
            val listedDate: String?,
            @SerializedName("sort")
            val sort: String?,
            @SerializedName("newSinceTimestamp")
            val newSinceTimestamp: Long,
            @SerializedName("lastAccessTimestamp")
            val lastAccessTimestamp: Long,
            @SerializedName("searchId")
            val searchId: String?,
            @SerializedName("onlyNew")
            val onlyNew: Boolean?,
            @SerializedName("quickApply")
            val quickApply: Boolean?
        )
        /**
         * This holds three required Int values, keyed top, main and bottom. The whole object is
         * absent whenever Search.sections is null.
         */
        data class Sections(
            @SerializedName("top")
            val top: Int,
            @SerializedName("main")
            val main: Int,
            @SerializedName("bottom")
            val bottom: Int
        )
    }
    /**
     * Each facet list is nullable on its own, so a facet group that is missing comes through as
     * null rather than as an empty list.
     */
    data class Facets(
        @SerializedName("listedDate")
        val listedDate: List<Facet>?,
        @SerializedName("workType")
        val workType: List<Facet>?,
        @SerializedName("salaryMin")
        val salaryMin: List<Facet>?,
        @SerializedName("distanceKms")
        val distanceKms: List<Facet>?
    ) {
        /**
         * The label and value are separate strings, so the text a user sees can differ from the
         * value that is submitted. The count is an Int kept for each option.
         */
        data class Facet(
            @SerializedName("label")
            val label: String,
            @SerializedName("value")
            val value: String,
            @SerializedName("count")
            val count: Int
        )
    }

}
