/*
 * Replaces each job's user params with the cached engagement when one exists, leaving other jobs
 * unchanged and keeping list order and length.
 */
package evleren.domain

import com.dorvodex.android.ng.domain.Job
import jobcache.JobEngagementCache
import javax.inject.Inject

class JobUserParamsApplier @Inject constructor(
    private val userParamStore: JobEngagementCache
) {
    fun applyUserParams(jobs: List<Job>): List<Job> = jobs.map { job ->
        if (userParamStore.hasEngagement(job.id)) {
            job.copy(userParam = userParamStore.getEngagement(job.id))
        } else {
            job
        }
    }
}
