package com.dorvodex.android.features.recentsearches.data.network

import ho.a_2
import ho.k_2
import ho.o_2
import ho.t_2
import ll.q_2

/**
 * Both methods post the same body to the same endpoint; only the return style differs, suspend
 * versus a wrapped result.
 */
interface BatchJobCountService {
    @k_2("Content-Type: application/vnd.api+json")
    @o_2("jobs/batch_count")
    suspend fun getBatchJobCount(
        @t_2("siteId") siteId: String,
        @a_2 request: BatchJobCountRequestBody,
    ): JobBatchCountResponseBody

    @k_2("Content-Type: application/vnd.api+json")
    @o_2("jobs/batch_count")
    fun getBatchJobCountDeprecated(
        @t_2("siteId") siteId: String,
        @a_2 request: BatchJobCountRequestBody,
    ): q_2<JobBatchCountResponseBody>
}
