/*
 * Builds the user's applied-jobs list as a flow. It first emits an empty Result.Success, then
 * merges quick apply jobs with jobs fetched for the profile applications. The merged list is
 * sorted newest first by appliedAt, each job is marked as applied in the engagement cache, and
 * Result.Loaded is emitted. The quick apply request runs concurrently with the profile work on the
 * IO dispatcher. Any failure, including a missing user id, ends the flow with Result.Error.
 */
package app.myjobs.domain

import dispatchers.DispatcherProvider
import app.jobs.JobRepository
import app.network.api.Result
import app.search.domain.UserRepository
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Job
import jobcache.JobEngagementCache
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetAppliedJobs @Inject constructor(

    private val myJobsRepository: JobRepository,

    private val dispatcher: DispatcherProvider,

    private val userParamStore: JobEngagementCache,

    private val userRepository: UserRepository

) {

    suspend operator fun invoke(): Flow<Result<List<Job>>> = channelFlow<Result<List<Job>>> {

        withContext(dispatcher.io()) {

            // The empty Success is sent before any repository call, so collectors get a first
            // value even if loading later fails.
            trySend(Result.Success())

            // A null user id throws IllegalArgumentException, which the outer catch turns into
            // Result.Error.
            val userId =

                requireNotNull(userRepository.getUserId()) { "Must be authenticated to call GetMyJobs" }

            // Fetch the quick apply applications concurrently with the profile applications.

            val quickApplyApplications = async {

                myJobsRepository.getAppliedJobs(

                    userId = userId,

                    siteId = userRepository.getSiteId()

                )

            }

            // Fetch the profile applications and then build a list of jobs to fetch.

            val profileApplications = myJobsRepository.getRecentSearchTerms()

            // associateBy keeps the last application when several share a jobId.
            val profileApplicationsByJobId =

                profileApplications.associateBy { application -> application.jobId }

            val jobIds =

                profileApplications.map { application -> application.jobId }

            // Chunk the job ids into groups of 50 and fetch each group concurrently.

            val profileJobs =

                jobIds.chunked(50).map { chunk ->

                    async {

                        // For example, 120 ids become chunks of 50, 50 and 20, giving three
                        // concurrent calls whose results are flattened in chunk order.
                        myJobsRepository.fetchJobsByIds(

                            siteId = userRepository.getSiteId(),

                            jobIds = chunk

                        )

                    }

                }.awaitAll().flatten()

            // Construct jobs from profile applications that have user params.

            val jobsFromProfileApplications =

                profileJobs.map { job ->

                    job.copy(

                        userParam = job.userParam.copy(

                            appliedAt =

                            profileApplicationsByJobId[job.id]?.createdAt,

                            applyStatusUpdatedAt =

                            profileApplicationsByJobId[job.id]?.applyStatusUpdatedAt,

                            applicationStatus =

                            profileApplicationsByJobId[job.id]?.applicationStatus ?: ApplicationStatus.Unknown

                        )

                    )

                }

            // This is awaited only after the profile jobs are built, so both fetches overlap; a
            // failure here propagates to the catch.
            val quickApplyApplicationJobs = quickApplyApplications.await()

            // Jobs whose appliedAt is null sort after all dated jobs in this descending order.
            val jobs =

                (quickApplyApplicationJobs + jobsFromProfileApplications)

                    .sortedByDescending { job -> job.userParam.appliedAt }

            // Mark every loaded job as applied in the engagement cache.

            jobs.forEach { job -> userParamStore.markApplied(job.id) }

            // Emit the jobs for presentation layer.

            trySend(Result.Loaded(jobs))

        }

    }.catch { error -> emit(Result.Error(cause = error)) }

}
