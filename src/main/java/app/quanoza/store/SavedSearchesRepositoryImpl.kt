/*
 * Serves saved alerts from the shared store or the network, on the IO dispatcher. A fetch returns
 * the cached list unless it is forced or nothing is cached, and network results are mapped and
 * then written to the store. Creating an alert clears the store so that the next fetch reloads.
 * Updating and deleting change the store in place. A response that is not successful becomes an
 * HttpException before the store is touched.
 */
package app.quanoza.store

import app.jobs2.SearchParams
import app.quanoza.mapping.SavedAlertMapper
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.features.quanoza.data.network.SavedAlertResponse
import com.dorvodex.android.features.quanoza.data.network.QuanoZaService
import dispatchers.DispatcherProvider
import io.Logger
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import hi.AppPreferences
import retrofit2.HttpException
import retrofit2.Response
import quanoza.SavedAlertRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SavedSearchesRepositoryImpl @Inject constructor(
    private val quanoZaService: QuanoZaService,
    private val dispatcher: DispatcherProvider,
    private val store: SavedAlertStore,
) : SavedAlertRepository {

    override suspend fun getQuanoZa(userId: String, siteId: String, forceRefresh: Boolean): List<SavedAlert> =
        withContext(dispatcher.io()) {
            try {
                // Do not refresh if not forced and store has data
                val cachedAlerts = store.alerts
                // A cached empty list counts as loaded and is returned without a call, so only
                // null or forceRefresh reaches the service.
                if (cachedAlerts != null && !forceRefresh) {
                    return@withContext cachedAlerts
                }

                val response: SavedAlertResponse = quanoZaService.getQuanoZa(userId, siteId)
                val alerts: List<SavedAlert> = SavedAlertMapper.mapAlerts(response)
                // Storing the list also publishes it to collectors of data.
                store.setAlerts(alerts)
                alerts
            } catch (e: Throwable) {
                // Log the failure, then pass it on to the caller
                val message = ""
                if (message.isBlank()) {
                    Logger.error(e)
                } else {
                    Logger.errorWithMessage(e, message)
                }
                // Catching Throwable also catches coroutine cancellation, and rethrowing lets it
                // propagate unchanged.
                throw e
            }
        }

    override suspend fun createAlert(userId: String, keywords: String, location: String, creationMethod: String?) {
        withContext(dispatcher.io()) {
            // Distance, salary and job type are null and the search id is empty, so only keywords
            // and location are saved.
            val response: Response<*> = quanoZaService.saveAlert(
                userId,
                AppPreferences.siteId,
                keywords,
                location,
                null,
                null,
                null,
                "",
                creationMethod,
            )
            // Throwing here skips store.clear, so a failed save leaves the cache as it was.
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // clear the store so the next fetch will be from the server
            store.clear()
        }
    }

    override suspend fun updateAlert(userId: String, alert: SavedAlert) {
        withContext(dispatcher.io()) {
            // Only the email-enabled flag is sent, and the rest of alert is used only to replace
            // the stored entry with the same id.
            val response: Response<*> = quanoZaService.updateSavedSearchEmailAlert(
                userId,
                alert.id,
                AppPreferences.siteId,
                alert.emailEnabled
            )
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // If nothing is cached, the store stays null. If no stored id matches, the list keeps
            // the same contents.
            store.updateAlert(alert)
        }
    }

    override suspend fun createAlertForSearch(userId: String, searchParams: SearchParams, searchId: String?, creationMethod: String?) {
        withContext(dispatcher.io()) {
            val response: Response<*> = quanoZaService.saveAlert(
                userId,
                AppPreferences.siteId,
                searchParams.keywords,
                searchParams.location,
                searchParams.distanceKms,
                searchParams.salaryMin,
                searchParams.jobType,
                searchId,
                creationMethod,
            )
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // Only clear if a search has been saved. This way if not saved we only throw.
            store.clear()
        }
    }

    override suspend fun deleteAlert(userId: String, alertId: String) {
        withContext(dispatcher.io()) {
            // On success, the deleted id is filtered out of the cache, so no refetch is needed.
            val response: Response<*> = quanoZaService.deleteSavedSearch(userId, alertId, AppPreferences.siteId)
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            store.removeAlert(alertId)
        }
    }

    /**
     * Returns the store's own flow, so changes made through any holder of the singleton store
     * reach these collectors.
     */
    override val data: SharedFlow<List<SavedAlert>?>
        get() = store.state
}
