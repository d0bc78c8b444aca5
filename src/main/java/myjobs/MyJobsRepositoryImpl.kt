/*
 * Implements JobRepository by calling the remote my-jobs and profile services and keeping two
 * local caches in step with the results. Job-list reads pass the raw response to the listing cache
 * and then the engagement cache before MyJobsMapper turns it into Job objects. Save and delete
 * call the service first and then update only the saved flag in the engagement cache.
 */
package myjobs

import app.download.ProfileApi
import jobcache.JobEngagementCache
import jobcache.JobListingCache
import app.jobs.JobRepository
import app.myjobs.domain.JobApplication
import app.search.converter.applicationStatusMap
import app.util.parseInstant
import com.dorvodex.android.features.myjobs.data.network.MyJobsService
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import javax.inject.Inject

class MyJobsRepositoryImpl @Inject constructor(
    private val myJobsService: MyJobsService,
    private val profileService: ProfileApi,
    private val jobContentStore: JobListingCache,
    private val userParamStore: JobEngagementCache,
    private val myJobsMapper: MyJobsMapper
) : JobRepository {
    override suspend fun fetchJobsByIds(siteId: String, jobIds: List<String>): List<Job> {
        // Ids are sent as one comma-joined string, so ["a", "b"] becomes "a,b". Because also hands
        // back the same response, caching happens before mapping, and the caches keep the response
        // even if mapping throws.
        return myJobsService
            .getJobs(siteId, jobIds.joinToString(","))
            .also { myJobs ->
                jobContentStore.cacheMyJobs(myJobs)
                userParamStore.cacheMyJobsEngagements(myJobs)
            }.let(myJobsMapper::map)
    }

    override suspend fun getRecentSearchTerms(): List<JobApplication> {
        // Builds one JobApplication for each application the profile service returns. Statuses are
        // lowercased before lookup, so "APPLIED" is looked up as "applied", and unmatched statuses
        // become Unknown.
        return profileService.fetchApplications().data.map { applicationData ->
            JobApplication(
                jobId = applicationData.jobId,
                applicationStatus = applicationStatusMap.getOrDefault(
                    applicationData.applicationStatus.lowercase(),
                    ApplicationStatus.Unknown
                ),
                applyStatusUpdatedAt = parseInstant(applicationData.applicationStatusUpdatedAt),
                createdAt = parseInstant(applicationData.createdAt)
            )
        }
    }

    override suspend fun deleteJob(userId: String, jobId: String, siteId: String, searchId: String) {
        myJobsService.deleteJob(
            userId = userId,
            jobId = jobId,
            siteId = siteId,
            searchId = searchId
        )
        // Runs only if the remote delete returns without throwing, so a failed call leaves the
        // cached saved flag unchanged.
        userParamStore.setSaved(id = jobId, isSaved = false)
    }

    /**
     * Same cache-then-map order as fetchJobsByIds.
     */
    override suspend fun getAppliedJobs(userId: String, siteId: String): List<Job> {
        return myJobsService
            .getAppliedJobs(userId, siteId)
            .also { myJobs ->
                jobContentStore.cacheMyJobs(myJobs)
                userParamStore.cacheMyJobsEngagements(myJobs)
            }.let(myJobsMapper::map)
    }

    /**
     * Same cache-then-map order as fetchJobsByIds.
     */
    override suspend fun getSavedJobs(userId: String, siteId: String): List<Job> {
        return myJobsService
            .getSavedJobs(userId, siteId)
            .also { myJobs ->
                jobContentStore.cacheMyJobs(myJobs)
                userParamStore.cacheMyJobsEngagements(myJobs)
            }.let(myJobsMapper::map)
    }

    override suspend fun saveJob(userId: String, siteId: String, jobId: String, searchId: String) {
        myJobsService.saveJob(
            userId = userId,
            siteId = siteId,
            jobId = jobId,
            searchId = searchId
        )
        // As in deleteJob, the flag is set to true only after the remote save returns without
        // throwing.
        userParamStore.setSaved(id = jobId, isSaved = true)
    }
}
