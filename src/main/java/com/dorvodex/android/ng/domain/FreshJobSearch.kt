/*
 * Holds one set of job search results with its tracking data and recent searches, and returns
 * changed copies when a single job is updated.
 */
package com.dorvodex.android.ng.domain

import clock.InstantClock
import java.time.Instant

data class FreshJobSearch(
    val jobs: List<Job>,
    val trackingParams: SearchTrackingParams,
    val historySearches: Set<RecentSearch>,
    val createdAt: Instant = InstantClock.now(),
) {
    fun updateJob(job: Job, updater: (Job) -> Job): FreshJobSearch {
        return updateJob(job.id, updater)
    }

    /**
     * Returns this unchanged when no job has the id. The updater runs once for the comparison and
     * again during mapping, so it must give the same result each time.
     */
    fun updateJob(jobId: String, updater: (Job) -> Job): FreshJobSearch {
        val jobToBeUpdated = jobs.firstOrNull { it.id == jobId } ?: return this
        // nothing changes when the updater leaves the job as it is
        if (jobToBeUpdated == updater(jobToBeUpdated)) {
            return this
        }
        return copy(jobs = jobs.map { if (it == jobToBeUpdated) updater(jobToBeUpdated) else it })
    }

    companion object {
        val EMPTY = FreshJobSearch(
            jobs = emptyList(),
            trackingParams = SearchTrackingParams.EMPTY,
            historySearches = setOf(),
            createdAt = Instant.EPOCH,
        )
    }
}
