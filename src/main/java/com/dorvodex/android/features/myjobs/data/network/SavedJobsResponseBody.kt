/*
 * Models a saved-jobs reply whose top-level data array holds JSON:API-style resource objects with
 * optional job attributes and links.
 */
package com.dorvodex.android.features.myjobs.data.network

import com.google.gson.annotations.SerializedName
import com.dorvodex.android.features.search.data.network.JobAttributes
import com.dorvodex.android.features.search.data.network.JobLinks
import jsonapi.ResourceObject

data class SavedJobsResponseBody(
    @SerializedName("data")
    var data: List<ResourceObject<JobAttributes?, JobLinks?>>
)
