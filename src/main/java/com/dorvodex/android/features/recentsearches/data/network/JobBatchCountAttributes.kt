package com.dorvodex.android.features.recentsearches.data.network

import ma.c_2

data class JobBatchCountAttributes(
    @field:c_2("counts")
    val counts: List<JobCount>,
) {
    /**
     * One count for each keywords and location pair in the response.
     */
    data class JobCount(
        @field:c_2("keywords")
        val keywords: String,
        @field:c_2("location")
        val location: String,
        @field:c_2("count")
        val count: Int,
    )
}
