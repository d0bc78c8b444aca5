/*
 * Holds the saved jobs list and returns new copies when jobs are removed, updated, added or
 * cleared of unsaved ones, matching jobs by id.
 */
package com.dorvodex.android.ng.domain

data class SavedJobs(
    val jobs: List<Job>,
) {

    /**
     * The added job goes first, with tracking params rebuilt for saved jobs from its own site id.
     */
    private fun copyAddingJob(job: Job): SavedJobs {
        val mutableJobList = jobs.toMutableList()
        val jobToBeAdded = job.copy(
            trackingParams = JobTrackingParams.createForSavedJobs(job.trackingParams.siteId),
        )
        mutableJobList.add(0, jobToBeAdded)
        return copy(jobs = mutableJobList)
    }

    /**
     * Drops jobs whose isSaved flag is false, and returns an empty list as the same instance.
     */
    fun copyClearingUnsavedJobs(): SavedJobs {
        return when {
            jobs.isEmpty() -> this
            else -> {
                copy(
                    jobs = jobs.filter { it.isSaved },
                )
            }
        }
    }

    fun copyRemovingJob(job: Job) = copy(
        jobs = jobs.filter { savedJob ->
            savedJob.id != job.id
        },
    )

    /**
     * @param updater a function for updating a saved job, while preserving the original saved job index
     */
    fun copyUpdatingJob(job: Job, addIfMissing: Boolean, updater: (Job) -> Job): SavedJobs {
        // Jobs with a matching id are updated in place. Adding a missing job C to [A, B] gives [C,
        // A, B], and C is added without going through the updater.
        var jobFound = false
        val newJobs = jobs.map { currentJob ->
            if (currentJob.id == job.id) {
                jobFound = true
                updater(currentJob)
            } else {
                currentJob
            }
        }
        return when {
            jobFound -> copy(jobs = newJobs)
            addIfMissing -> copyAddingJob(job)
            else -> this
        }
    }

    val isEmpty get() = jobs.isEmpty()

    companion object {
        val NO_DATA = SavedJobs(jobs = listOf())
    }
}
