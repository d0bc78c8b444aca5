/*
 * Builds the data for a job detail screen as a flow of results. loadJobDetails first emits an
 * empty Success, then on the IO dispatcher starts three lookups concurrently: the job itself, a
 * feature flag, and whether the save-search checkbox should start checked. When all three finish,
 * it emits one Loaded result that also carries a report-ad URI. An HTTP 404 becomes a not-found
 * error with its own message, and any other exception becomes a plain Error.
 */
package app.jobdetail.usecase

import android.app.Application
import dispatchers.DispatcherProvider
import app.feature.FeatureFlag
import app.feature.FeatureRepository
import app.jobs.JobDetailRepository
import io.Logger
import app.network.api.Result
import app.search.domain.ReportAdUrlBuilder
import app.search.domain.UserRepository
import com.dorvodex.android.domain.ResourceNotFoundError
import com.dorvodex.android.sgjobsdb.R
import jobdetail.JobDetailData
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import quanoza.SavedAlertRepository
import javax.inject.Inject

class GetJobDetailsData @Inject constructor(
    private val jobDetailRepo: JobDetailRepository,
    private val featureManager: FeatureRepository,
    private val dispatcher: DispatcherProvider,
    private val searchesRepo: SavedAlertRepository,
    private val userRepo: UserRepository,
    private val application: Application
) {

    /**
     * Yields true when there is no user ID, when getQuanoZa returns an empty collection for the
     * user and site, or when any step throws. It yields false only when that collection has
     * entries, and catching here keeps this lookup from failing the whole load.
     */
    private suspend fun fetchSaveSearchCheckboxDefault() = try {
        val userId = userRepo.getUserId()
        if (userId == null) {
            true
        } else {
            val siteId = userRepo.getSiteId()
            searchesRepo.getQuanoZa(userId, siteId).isEmpty()
        }
    } catch (ex: Throwable) {
        Logger.d(t = ex, m = "Error fetching saved alerts")
        true
    }

    /**
     * Only the SAVED_SEARCH_UPSELL_ON_APPLY flag is read into Features.
     */
    private suspend fun fetchFeatureToggles(): JobDetailData.Features {
        return JobDetailData.Features(
            shouldSaveSearch = featureManager.isEnabled(
                FeatureFlag.SAVED_SEARCH_UPSELL_ON_APPLY
            )
        )
    }

    fun loadJobDetails(
        jobId: String,
        siteId: String,
        keywords: String?,
        location: String?,
        showSponsored: Boolean
    ): Flow<Result<JobDetailData>> = channelFlow {
        withContext(dispatcher.io()) {
            try {
                // Sent before any fetch starts, so collectors get a first state right away.
                trySend(Result.Success())
                // If any async child throws, the others are cancelled and the exception reaches
                // the catch below.
                coroutineScope {
                    val jobsPromise = async {
                        jobDetailRepo.fetchJobDetail(
                            jobId,
                            siteId,
                            keywords.orEmpty(),
                            location.orEmpty(),
                            showSponsored
                        )
                    }
                    val featureTogglesPromise = async { fetchFeatureToggles() }
                    val searchesAlertPromise = async { fetchSaveSearchCheckboxDefault() }

                    // The awaits run in order, but the lookups are already running, so the total
                    // wait is that of the slowest one.
                    val jobData = jobsPromise.await()
                    val featureToggles = featureTogglesPromise.await()
                    val searchAlerts = searchesAlertPromise.await()

                    trySend(
                        Result.Loaded(
                            JobDetailData(
                                jobDetail = jobData,
                                features = featureToggles,
                                saveSearchCheckboxDefaultChecked = searchAlerts,
                                reportAdUri = ReportAdUrlBuilder.buildReportUri(
                                    application,
                                    country = userRepo.getCountry(),
                                    jobId = jobId
                                )
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                // Only a 404 maps to the job-not-found message; a 500 or a non-HTTP exception
                // takes the generic branch.
                if (e is HttpException && e.code() == 404) {
                    trySend(
                        Result.Error(
                            ResourceNotFoundError(
                                e,
                                e.message,
                                R.string.error_job_not_found
                            )
                        )
                    )
                } else {
                    trySend(Result.Error(e))
                }
            }
        }
    }
}
