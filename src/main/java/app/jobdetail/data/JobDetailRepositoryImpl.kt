/*
 * Serves job details from local caches when they are complete; otherwise it fetches from the
 * network service. The network path runs on the IO dispatcher, writes the response into the
 * listing and engagement caches, and then maps it to the domain model.
 */
package app.jobdetail.data

import app.jobs.JobDetailRepository
import com.dorvodex.android.features.jobdetail.data.network.JobDetailService
import com.dorvodex.android.features.jobdetail.data.network.mapper.ApiJobDetailMapper
import com.dorvodex.android.network.models.JobDetailResponse
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobDetail
import dispatchers.DispatcherProvider
import jobcache.JobEngagementCache
import jobcache.JobListingCache
import kotlinx.coroutines.withContext
import javax.inject.Inject

class JobDetailRepositoryImpl @Inject constructor(
  private val jobDetailService: JobDetailService,
  private val mapper: ApiJobDetailMapper,
  private val dispatcher: DispatcherProvider,
  private val jobContentStore: JobListingCache,
  private val userParamStore: JobEngagementCache
) : JobDetailRepository {

  /**
   * jobId, advertiserId, sponsored and position go to the service. isCache is passed only to the
   * listing cache write, and the cache lookup uses only jobId.
   */
  override suspend fun fetchJobDetail(
    jobId: String,
    advertiserId: String,
    sponsored: String,
    position: String,
    isCache: Boolean
  ): JobDetail = findJobDetail(jobId) ?: withContext(dispatcher.io()) {
    val response: JobDetailResponse = jobDetailService.getJobDetail(jobId, advertiserId, sponsored, position)
    jobContentStore.cacheJobDetail(response, isCache)
    userParamStore.cacheJobDetailEngagement(response)
    // Engagement is read back from the cache just filled, so mapping uses the stored form rather
    // than the raw response.
    mapper.mapToDomain(response, userParamStore.get(jobId), advertiserId)
  }

  // A cached detail is only used when its full description and engagement are both present.
  private fun findJobDetail(jobId: String): JobDetail? = jobContentStore.get(jobId)?.let { jobListing ->
    jobListing.fullDescription?.takeIf(CharSequence::isNotEmpty)?.let {
      // A listing without cached engagement also returns null here, so a partly cached job is
      // fetched again.
      userParamStore.get(jobId)?.let { jobListingEngagement ->
        JobDetail(Job(jobListing, jobListingEngagement), jobListing.relatedSearch)
      }
    }
  }
}
