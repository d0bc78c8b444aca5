/*
 * Holds the parameters of a job search as a data class mapped by Gson, with each JSON key matching
 * its property name. Every field is nullable and defaults to null, so a caller sets only the
 * filters it needs, and Gson leaves null fields out unless serializeNulls is enabled.
 */
package com.dorvodex.android.ng.network.jobsearch.models

import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so one instance can be changed in place, for example by moving page forward
 * between requests.
 */
data class SearchParams(
    @SerializedName("siteId")
    var siteId: String? = null,
    @SerializedName("keywords")
    var keywords: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("pageSize")
    var pageSize: Int? = null,
    @SerializedName("sort")
    var sort: String? = null,
    @SerializedName("distanceKms")
    var distanceKms: String? = null,
    @SerializedName("listedDate")
    var listedDate: String? = null,
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("salaryMin")
    var salaryMin: String? = null,
    @SerializedName("workType")
    var workType: String? = null,
    @SerializedName("onlyNew")
    var onlyNew: Boolean? = null,
    @SerializedName("newSinceTimestamp")
    var newSinceTimestamp: Int? = null,
    @SerializedName("lastAccessTimestamp")
    var lastAccessTimestamp: Int? = null
)
