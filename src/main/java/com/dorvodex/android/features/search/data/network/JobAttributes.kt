/*
 * Describes one job record as Gson reads it from JSON. Each property is bound to the key named in
 * its SerializedName annotation, so renaming a Kotlin property leaves parsing unchanged, but
 * editing an annotation string changes which key is read. Nested objects are parsed into NamedItem
 * or SolMetadata.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable, so a JSON key that is absent or null leaves that property null
 * instead of stopping parsing. Callers must handle null for each field, including the Boolean
 * flags and sectionIndex.
 */
data class JobAttributes(
    @SerializedName("title")
    val title: String?,
    @SerializedName("source")
    val source: String?,
    @SerializedName("advertiser")
    val advertiser: NamedItem?,
    @SerializedName("employer")
    val employer: NamedItem?,
    @SerializedName("abstract")
    val abstract: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("defaultAction")
    val defaultAction: String?,
    @SerializedName("isExternal")
    val isExternal: Boolean?,
    @SerializedName("isSaved")
    val isSaved: Boolean?,
    @SerializedName("listedDate")
    val listedDate: String?,
    @SerializedName("appliedAt")
    val appliedAt: String?,
    @SerializedName("applicationStatusUpdatedAt")
    val applicationStatusUpdatedAt: String?,
    @SerializedName("applicationStatus")
    val applicationStatus: String?,
    @SerializedName("location")
    val location: NamedItem?,
    @SerializedName("formattedSalary")
    val formattedSalary: String?,
    @SerializedName("isQuickApply")
    val isQuickApply: Boolean?,
    @SerializedName("isSponsored")
    val isSponsored: Boolean?,
    @SerializedName("section")
    val section: String?,
    @SerializedName("sectionIndex")
    val sectionIndex: Int?,
    @SerializedName("solMetadata")
    val solMetadata: SolMetadata?,
    @SerializedName("isDirectPosting")
    val isDirectPosting: Boolean?,
    @SerializedName("workTypes")
    val workTypes: List<NamedItem>?,
    @SerializedName("isExpired")
    val isExpired: Boolean?,
    @SerializedName("unmatchedTokens")
    val unmatchedTokens: List<String>?,
    @SerializedName("userEngagementState")
    val userEngagementState: String?,
    @SerializedName("userEngagementStateUpdatedAt")
    val userEngagementStateUpdatedAt: String?,
    @SerializedName("clickToken")
    val clickToken: String?,
    @SerializedName("impressionToken")
    val impressionToken: String?
) {

    // One shape shared by advertiser, employer, location and each workTypes entry. Unlike the
    // outer class, its three fields are declared non-null.
    data class NamedItem(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("countryCode")
        val countryCode: String
    )
}
