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
     * Applied and saved lists are scoped to both a site and a session.
     */
    suspend fun getAppliedJobs(siteId: String, sessionId: String): List<Job>

    suspend fun getSavedJobs(siteId: String, sessionId: String): List<Job>

    /**
     * Looks jobs up by id within one site; no session is needed.
     */
    suspend fun fetchJobsByIds(siteId: String, jobIds: List<String>): List<Job>

    suspend fun saveJob(siteId: String, sessionId: String, jobId: String, saved: String)

    suspend fun deleteJob(siteId: String, sessionId: String, jobId: String, saved: String)
}
