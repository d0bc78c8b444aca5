/*
 * Creates a saved alert from a job detail screen, using the current search's parameters when they
 * are given and otherwise the job's normalised title and location. The user id is checked on the
 * caller's thread, and the repository work runs in a coroutine on the injected scope. On each
 * path, one analytics event fires before the repository call and a completion event fires only
 * after the call returns.
 */
package app.jobdetail.usecase

import app.analytics.apply.ApplyTracker
import app.jobs2.SearchParams
import app.search.domain.UserRepository
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.utils.Exceptions.UserNotAuthenticatedException
import io.Logger
import jobsearch.EmptyJobSearchState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import quanoza.SavedAlertRepository
import searchparams.SearchParamsStore
import javax.inject.Inject

class SaveSearchFromJobDetail @Inject constructor(
    private val searchesRepository: SavedAlertRepository,
    private val analytics: ApplyTracker,
    private val jobSearchStore: EmptyJobSearchState,
    private val mainScope: CoroutineScope,
    private val searchParamsStore: SearchParamsStore,
    private val userRepository: UserRepository,
) {
    fun saveSearch(
        job: Job,
        fromScreen: String,
        searchParams: SearchParams?,
    ) {
        // This throws before anything is launched, so the caller must handle a signed-out user,
        // and no work is started for one.
        val userId = userRepository.getUserId() ?: throw UserNotAuthenticatedException()
        mainScope.launch {
            try {
                if (searchParams != null) {
                    // Because requireValue runs inside the try, any exception it raises is logged
                    // by the catch below instead of escaping the coroutine.
                    jobSearchStore.requireValue().also { jobSearch ->
                        analytics.trackSaveSearchInitiated(jobSearch)
                        searchesRepository.createAlertForSearch(
                            userId,
                            searchParams,
                            jobSearch.trackingParams.searchId,
                            fromScreen,
                        )
                        // The search is marked saved and tracked only after createAlertForSearch
                        // returns without throwing.
                        jobSearch.markAsSaved()
                        analytics.trackSaveSearch(jobSearch)
                    }
                } else {
                    // Without search params the title is the only query source, so a null title
                    // ends the coroutine with a warning and sends no analytics events.
                    if (job.content.normalisedTitle == null) {
                        Logger.warn("Unable to create alert without searchParams or a normalised job title")
                        return@launch
                    }

                    analytics.trackSaveSearchInitiatedFromJob(job)
                    searchesRepository.createAlert(
                        userId,
                        job.content.normalisedTitle,
                        job.content.location,
                        fromScreen,
                    )
                    analytics.trackSaveSearchFromJob(job)
                }
            } catch (e: Throwable) {
                // Every failure from the store, repository or analytics is logged here and never
                // reaches the caller.
                Logger.error(e, "Failed to create alert on job detail screen")
            }
        }
    }
}
