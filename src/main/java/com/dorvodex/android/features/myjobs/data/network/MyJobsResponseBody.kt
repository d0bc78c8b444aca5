/*
 * Gson-mapped body of job-list responses: the "data" array holds JSON:API entries, each carrying
 * job attributes and job links.
 */
package com.dorvodex.android.features.myjobs.data.network

import com.dorvodex.android.features.search.data.network.JobAttributes
import com.dorvodex.android.features.search.data.network.JobLinks
import jsonapi.model.DatumWithLinks
import com.google.gson.annotations.SerializedName

data class MyJobsResponseBody(
    @SerializedName("data")
    var data: List<DatumWithLinks<JobAttributes, JobLinks>>
)
