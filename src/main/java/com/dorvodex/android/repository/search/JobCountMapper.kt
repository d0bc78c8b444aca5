/*
 * Extracts the count from a job count response's data attributes, for use with map.
 */
package com.dorvodex.android.repository.search

import com.dorvodex.android.network.models.JobCountResponse
import io.reactivex.functions.Function

internal object JobCountMapper : Function<JobCountResponse, Long> {
    override fun apply(it: JobCountResponse): Long =
        it.data.attributes.count
}
