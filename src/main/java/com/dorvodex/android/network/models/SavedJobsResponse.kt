/*
 * Models a saved-jobs list payload: each entry in data wraps job Attributes, alongside jsonapi
 * info and a Meta type reused from JobDetailResponse. The overridden data and jsonapi satisfy
 * ListResponseWrapper with Attributes as its element type.
 */
package com.dorvodex.android.network.models

import java.util.Date

data class SavedJobsResponse(
    override val data: List<ResponseWrapper.Data<Attributes>>,
    override val jsonapi: ResponseWrapper.JsonApi,
    val meta: JobDetailResponse.Meta,
) : ListResponseWrapper<SavedJobsResponse.Attributes> {
    /**
     * Every attribute is nullable, so callers must handle null for each one, including the isSaved
     * and applied flags.
     */
    data class Attributes(
        val defaultAction: String?,
        val title: String?,
        val abstract: String?,
        val advertiser: IdNamePair?,
        val listedDate: Date?,
        val employer: IdNamePair?,
        val expiresAt: Date?,
        val location: IdNamePair?,
        val workTypes: List<IdNamePair>?,
        val content: String?,
        val isSaved: Boolean?,
        val isQuickApply: Boolean?,
        val isSponsored: Boolean?,
        val isExpired: Boolean?,
        val formattedSalary: String?,
        val applied: Boolean?,
    )
}
