/*
 * Holds one job's attributes as Gson reads them from JSON, each property bound to the key in its
 * SerializedName annotation. Every property is nullable, so a key absent from the payload leaves
 * null. Employer, advertiser, location and work types nest as id-and-name classes.
 */
package com.dorvodex.android.ng.network.jobsearch.models

import com.google.gson.annotations.SerializedName

/**
 * Flags are Boolean?, so an omitted flag reads as null, which callers must tell apart from false;
 * listedDate and formattedSalary stay unparsed strings.
 */
data class JobAttributes(
    @SerializedName("title")
    var title: String?,
    @SerializedName("defaultAction")
    var defaultAction: String?,
    @SerializedName("abstract")
    var `abstract`: String?,
    @SerializedName("content")
    var content: String?,
    @SerializedName("advertiser")
    var advertiser: Advertiser?,
    @SerializedName("listedDate")
    var listedDate: String?,
    @SerializedName("employer")
    var employer: Employer?,
    @SerializedName("location")
    var location: Location?,
    @SerializedName("formattedSalary")
    var formattedSalary: String?,
    @SerializedName("workTypes")
    var workTypes: List<WorkType>?,
    @SerializedName("isExternal")
    var isExternal: Boolean?,
    @SerializedName("isSponsored")
    var isSponsored: Boolean?,
    @SerializedName("isQuickApply")
    var isQuickApply: Boolean?,
    @SerializedName("isNew")
    var isNew: Boolean?,
    @SerializedName("isSaved")
    var isSaved: Boolean?,
    @SerializedName("applied")
    var applied: Boolean?,
    @SerializedName("isExpired")
    var isExpired: Boolean?,
    @SerializedName("isDirectPosting")
    var isDirectPosting: Boolean?
) {
    data class Employer(
        @SerializedName("id")
        var id: String?,
        @SerializedName("name")
        var name: String?
    )
    /**
     * Advertiser and WorkType ids are Int, while Employer and Location ids are String, so the two
     * kinds of id cannot be compared directly.
     */
    data class Advertiser(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("name")
        var name: String?
    )
    data class Location(
        @SerializedName("id")
        var id: String?,
        @SerializedName("name")
        var name: String?
    )
    data class WorkType(
        @SerializedName("id")
        var id: Int?,
        @SerializedName("name")
        var name: String?
    )
}
