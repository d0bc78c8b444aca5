/*
 * Models the facet groups that come with a job search, which Gson parses into four lists of
 * options. Each option has a display label, a value string and a match count. A key missing from
 * the JSON leaves its field null.
 */
package com.dorvodex.android.ng.network.jobsearch.models

import com.google.gson.annotations.SerializedName

data class SearchFacets(
    @SerializedName("listedDate")
    var listedDate: List<ListedDate>?,
    @SerializedName("workType")
    var workType: List<WorkType>?,
    @SerializedName("salaryMin")
    var salaryMin: List<SalaryMin>?,
    @SerializedName("distanceKms")
    var distanceKms: List<DistanceKm>?,
) {
    data class ListedDate(
        @SerializedName("label")
        var label: String?,
        @SerializedName("value")
        var value: String?,
        @SerializedName("count")
        var count: Int?,
    )

    data class WorkType(
        @SerializedName("label")
        var label: String?,
        @SerializedName("value")
        var value: String?,
        @SerializedName("count")
        var count: Int?,
    )

    data class SalaryMin(
        @SerializedName("label")
        var label: String?,
        @SerializedName("value")
        var value: String?,
        @SerializedName("count")
        var count: Int?,
    )

    /**
     * Unlike the other facets, count here is Any?, so Gson yields a Double for a JSON number or a
     * String for a JSON string.
     */
    data class DistanceKm(
        @SerializedName("label")
        var label: String?,
        @SerializedName("value")
        var value: String?,
        @SerializedName("count")
        var count: Any?,
    )
}
