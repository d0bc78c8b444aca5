/*
 * Gson-parsed response attributes from the batch count call: a list of JobCount entries, each
 * pairing keywords and location with an integer count.
 */
package com.dorvodex.android.features.recentsearches.data.network

import com.google.gson.annotations.SerializedName

data class JobBatchCountAttributes(
    @field:SerializedName("counts")
    val counts: List<JobCount>,
) {
    data class JobCount(
        @field:SerializedName("keywords")
        val keywords: String,
        @field:SerializedName("location")
        val location: String,
        @field:SerializedName("count")
        val count: Int,
    )
}
