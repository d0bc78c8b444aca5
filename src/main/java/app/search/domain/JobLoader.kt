package app.search.domain

import com.dorvodex.android.ng.domain.Job
import jobcache.JobEngagementCache
import jobcache.JobListingCache

class JobLoader(
    private val jobContentStore: JobListingCache,
    private val userParamStore: JobEngagementCache,
) {

    /**
     * Combines the cached listing and engagement for the same jobId into one Job.
     */
    fun loadJob(jobId: String): Job {
        return Job(
            listing = jobContentStore.getListing(jobId),
            engagement = userParamStore.getEngagement(jobId),
        )
    }
}
