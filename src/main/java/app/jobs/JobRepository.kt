package app.jobs

import app.myjobs.domain.JobApplication
import com.dorvodex.android.ng.domain.Job

/**
 * Fetch and manage job collections (my jobs).
 */
interface JobRepository {

    /**
     * Returns the list of most recent search terms
     */
    suspend fun getRecentSearchTerms(): List<JobApplication>

    /**
     * Applied and saved lists are scoped to both a user and a site.
     */
    suspend fun getAppliedJobs(userId: String, siteId: String): List<Job>

    suspend fun getSavedJobs(userId: String, siteId: String): List<Job>

    /**
     * Looks jobs up by id within one site; no session is needed.
     */
    suspend fun fetchJobsByIds(siteId: String, jobIds: List<String>): List<Job>

    suspend fun saveJob(userId: String, siteId: String, jobId: String, searchId: String)

    suspend fun deleteJob(userId: String, jobId: String, siteId: String, searchId: String)
}
