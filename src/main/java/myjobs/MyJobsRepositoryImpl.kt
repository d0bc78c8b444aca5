package myjobs

import app.download.ProfileApi
import jobcache.JobEngagementCache
import jobcache.JobListingCache
import app.jobs.JobRepository
import app.myjobs.domain.JobApplication
import app.search.converter.StatusMappings
import app.util.parseInstant
import com.dorvodex.android.features.myjobs.data.network.MyJobsService
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job

class MyJobsRepositoryImpl(
    private val myJobsService: MyJobsService,
    private val profileService: ProfileApi,
    private val jobContentStore: JobListingCache,
    private val userParamStore: JobEngagementCache,
    private val myJobsMapper: MyJobsMapper
) : JobRepository {
    /**
     * Ids go as one comma-joined parameter, so ["a", "b"] is sent as "a,b". The raw response is
     * cached before mapping, so a throwing cache write means no jobs are returned.
     */
    override suspend fun getJobsForIds(terminalId: String, jobIds: List<String>): List<Job> {
        return myJobsService
            .getJobs(terminalId, jobIds.joinToString(","))
            .also { myJobs ->
                jobContentStore.cacheMyJobs(myJobs)
                userParamStore.cacheMyJobsEngagements(myJobs)
            }.let(myJobsMapper::map)
    }

    /**
     * The status is lowercased before lookup, so "APPLIED" and "applied" map alike. Unmatched
     * values become Unknown.
     */
    override suspend fun getIdsForAppliedJobs(): List<JobApplication> {
        return profileService.fetchApplications().data.map { applicationData ->
            JobApplication(
                jobId = applicationData.jobId,
                applicationStatus = StatusMappings.applicationStatusMap.getOrDefault(
                    applicationData.applicationStatus.lowercase(),
                    ApplicationStatus.Unknown
                ),
                applyStatusUpdatedAt = applicationData.applicationStatusUpdatedAt.parseInstant(),
                appliedAt = applicationData.createdAt.parseInstant()
            )
        }
    }

    override suspend fun deleteJob(terminalId: String, jobId: String, listTypeId: String, listTypeName: String) {
        myJobsService.deleteJob(
            terminalId = terminalId,
            jobId = jobId,
            listTypeId = listTypeId,
            listTypeName = listTypeName
        )
        // Runs only after the service call returns, so a failed delete leaves the cached saved
        // flag unchanged.
        userParamStore.setSaved(jobId = jobId, saved = false)
    }

    /**
     * Same cache-then-map order as getJobsForIds.
     */
    override suspend fun getAppliedJobs(terminalId: String, jobSiteId: String): List<Job> {
        return myJobsService
            .getAppliedJobs(terminalId, jobSiteId)
            .also { myJobs ->
                jobContentStore.cacheMyJobs(myJobs)
                userParamStore.cacheMyJobsEngagements(myJobs)
            }.let(myJobsMapper::map)
    }

    /**
     * Same cache-then-map order as getJobsForIds.
     */
    override suspend fun getSavedJobs(terminalId: String, jobSiteId: String): List<Job> {
        return myJobsService
            .getSavedJobs(terminalId, jobSiteId)
            .also { myJobs ->
                jobContentStore.cacheMyJobs(myJobs)
                userParamStore.cacheMyJobsEngagements(myJobs)
            }.let(myJobsMapper::map)
    }

    override suspend fun saveJob(terminalId: String, jobSiteId: String, jobId: String, listTypeId: String) {
        myJobsService.saveJob(
            terminalId = terminalId,
            jobSiteId = jobSiteId,
            jobId = jobId,
            listTypeId = listTypeId
        )
        // Set only after the save call succeeds; a throw leaves the cached flag as it was.
        userParamStore.setSaved(jobId = jobId, saved = true)
    }
}
