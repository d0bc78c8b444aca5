/*
 * Pairs a job with its related searches; from() starts with none.
 */
package com.dorvodex.android.ng.domain

import app.jobs2.SearchParams

data class JobDetail(
    val job: Job,
    val relatedSearches: List<SearchParams> = listOf(),
) {
    companion object {
        fun from(job: Job) = JobDetail(job = job)
    }
}
