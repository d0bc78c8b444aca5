/*
 * Builds a Job by looking up the same jobId in two caches. The listing content comes from one
 * cache and the user's engagement from the other.
 */
package app.search.domain

import com.dorvodex.android.ng.domain.Job
import jobcache.JobEngagementCache
import jobcache.JobListingCache
import javax.inject.Inject

class JobLoader @Inject constructor(
    private val jobContentStore: JobListingCache,
    private val userParamStore: JobEngagementCache,
) {

    fun loadJob(jobId: String): Job {
        return Job(
            content = jobContentStore.getListing(jobId),
            userParam = userParamStore.getEngagement(jobId),
        )
    }
}
