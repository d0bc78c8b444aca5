/*
 * Describes a search query. Site, keywords and location must be supplied, while salary, distance,
 * sort, job type, freshness and listed date default to null or AllJobs, so implementers override
 * only what they use. The derived flags come from blank checks on keywords and location.
 * copyAsSearchParams turns any implementer into a concrete SearchParams with the chosen fields
 * replaced.
 */
package com.dorvodex.android.ng.domain

interface ISearchParams {
    val siteId: String
    val keywords: String
    val location: String

    val salaryMin: Double?
        get() = null
    val salaryCurrency: String?
        get() = null
    val distanceKms: Int?
        get() = null
    val sort: String?
        get() = null
    val jobType: String?
        get() = null
    val freshness: SearchFreshness
        get() = SearchFreshness.AllJobs
    val listedDate: String?
        get() = null

    val hasKeywords: Boolean
        get() = keywords.isNotBlank()

    val hasLocation: Boolean
        get() = location.isNotBlank()

    val searchType: SearchParamsType
        get() = SearchParamsType.parse(hasKeywords, hasLocation)

    /**
     * Only siteId is checked, so a query with keywords and location but a blank siteId still
     * counts as empty.
     */
    fun isEmpty() = siteId.isBlank()

    /**
     * Each argument defaults to this object's current value, so copyAsSearchParams(keywords = "x")
     * keeps every other field and returns a new SearchParams whatever the receiver's own type.
     */
    fun copyAsSearchParams(
        siteId: String = this.siteId,
        keywords: String = this.keywords,
        location: String = this.location,
        salaryMin: Double? = this.salaryMin,
        salaryCurrency: String? = this.salaryCurrency,
        distanceKms: Int? = this.distanceKms,
        sort: String? = this.sort,
        jobType: String? = this.jobType,
        freshness: SearchFreshness = this.freshness,
        listedDate: String? = this.listedDate
    ): SearchParams =
        SearchParams(
            siteId,
            keywords,
            location,
            salaryMin,
            salaryCurrency,
            distanceKms,
            sort,
            jobType,
            freshness,
            listedDate
        )
}
