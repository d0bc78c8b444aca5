/*
 * Holds a search result: each entry in data wraps an Attributes record, links holds paging URLs,
 * and meta holds the search's parameters, total, related searches and filter facets. It implements
 * ListResponseWrapper typed with its own Attributes, so code written against that interface can
 * read data and jsonapi without knowing this type. Almost every field is nullable, so readers must
 * handle absent values.
 */
package com.dorvodex.android.network.models

import java.util.Date

/**
 * data and jsonapi override the interface's members; meta is required, while links may be null.
 */
data class SearchResponse(
    override val data: List<ResponseWrapper.Data<Attributes>>,
    override val jsonapi: ResponseWrapper.JsonApi,
    val links: Links?,
    val meta: Meta
) : ListResponseWrapper<SearchResponse.Attributes> {

    /**
     * applied is the only non-null field here, so every record must carry it.
     */
    data class Attributes(
        val title: String?,
        val source: String?,
        val advertiser: Advertiser?,
        val employer: IdNamePair?,
        val abstract: String?,
        val content: String?,
        val isExternal: Boolean?,
        val isSaved: Boolean?,
        val listedDate: Date?,
        val location: Location?,
        val formattedSalary: String?,
        val isNew: Boolean?,
        val isQuickApply: Boolean?,
        val isSponsored: Boolean?,
        val isDirectPosting: Boolean?,
        val workTypes: List<IdNamePair>?,
        val isExpired: Boolean?,
        val unmatchedTokens: List<String>?,
        val applied: Boolean
    ) {
        data class Location(
            val id: String,
            val name: String
        )

        data class Advertiser(
            val id: String,
            val name: String
        )
    }

    data class Links(
        val self: String?,
        val first: String?,
        val last: String?,
        val next: String?,
        val prev: String?
    )

    data class Meta(
        val search: Search?,
        val relatedSearches: List<RelatedSearch>?,
        val facets: Facets?
    ) {
        /**
         * total is nullable, so a missing count is distinct from a count of zero.
         */
        data class Search(
            val searchId: String?,
            val params: Params?,
            val total: Int?,
            val currency: String?,
            val isSaved: Boolean?,
            val searchRequestToken: String?,
            val flightId: String?
        ) {
            /**
             * page and pageSize are Int and the timestamps are Long, but distanceKms and salaryMin
             * are kept as strings.
             */
            data class Params(
                val keywords: String?,
                val location: String?,
                val page: Int?,
                val pageSize: Int?,
                val siteId: String?,
                val distanceKms: String?,
                val workType: String?,
                val salaryMin: String?,
                val category: String?,
                val listedDate: String?,
                val sort: String?,
                val newSinceTimestamp: Long?,
                val lastAccessTimestamp: Long?,
                val searchId: String?,
                val onlyNew: Boolean?
            )
        }

        /**
         * Each list shares its name with a field of Params.
         */
        data class Facets(
            val listedDate: List<Facet>?,
            val workType: List<Facet>?,
            val salaryMin: List<Facet>?,
            val category: List<Facet>?,
            val distanceKms: List<Facet>?
        ) {
            data class Facet(
                val label: String?,
                val value: String?
            )
        }
    }

    // Not part of equals/hashCode/toString/copy
    var sourcePage: String? = null
    /**
     * These vars start as null and stay mutable, so a caller can set them after the response is
     * built.
     */
    var alertId: String? = null
    var pushId: String? = null
}
