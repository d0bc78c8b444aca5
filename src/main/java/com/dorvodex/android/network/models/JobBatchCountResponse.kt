/*
 * Holds the batch job-count reply in the shared ResponseWrapper shape, with one count per keywords
 * and location pair; counts may be null.
 */
package com.dorvodex.android.network.models

data class JobBatchCountResponse(
    override val data: ResponseWrapper.Data<Attributes>,
    override val jsonapi: ResponseWrapper.JsonApi
) : ResponseWrapper<JobBatchCountResponse.Attributes> {

    data class Attributes(
        val counts: List<JobCount>?
    ) {
        data class JobCount(
            val keywords: String,
            val location: String,
            val count: Int
        )
    }

    companion object {
        val EMPTY: JobBatchCountResponse =
            JobBatchCountResponse(
                ResponseWrapper.Data("", "", Attributes(null), ResponseWrapper.Links("", "", "", "")),
                ResponseWrapper.JsonApi("")
            )
    }
}
