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

internal class SavedSearchesRepositoryImpl(
    private val quanoZaService: QuanoZaService,
    private val dispatcher: DispatcherProvider,
    private val store: SavedAlertStore,
) : SavedAlertRepository {

    override suspend fun getQuanoZa(accessToken: String, userId: String, forceRefresh: Boolean): List<SavedAlert> =
        withContext(dispatcher.io) {
            try {
                // Do not refresh if not forced and store has data
                val cachedAlerts = store.alerts
                // A cached empty list counts as data and is returned without a network call; only
                // null or forceRefresh reaches the server.
                if (cachedAlerts != null && !forceRefresh) {
                    return@withContext cachedAlerts
                }

                val response: SavedAlertResponse = quanoZaService.getQuanoZa(accessToken, userId)
                val alerts: List<SavedAlert> = SavedAlertMapper.map(response)
                // The store is written only after mapping succeeds, so a failed fetch or mapping
                // keeps the previous list.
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
                // Rethrown after logging so callers still see the failure, with the store
                // unchanged.
                throw e
            }
        }

    override suspend fun createAlert(accessToken: String, keywords: String, location: String, email: String?) {
        withContext(dispatcher.io) {
            val response: Response<*> = quanoZaService.saveAlert(
                accessToken,
                AppPreferences.deviceId(),
                keywords,
                location,
                null,
                null,
                null,
                "",
                email,
            )
            // A non-2xx response becomes an HttpException before the store is touched, so cached
            // data survives a rejected save.
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // clear the store so the next fetch will be from the server
            store.clear()
        }
    }

    override suspend fun updateAlert(accessToken: String, alert: SavedAlert) {
        withContext(dispatcher.io) {
            val response: Response<*> = quanoZaService.updateSavedSearchEmailAlert(
                accessToken,
                alert.id,
                AppPreferences.deviceId(),
                alert.emailEnabled
            )
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // Patches the cached copy instead of refetching; does nothing when the store holds
            // null or lacks that id.
            store.updateAlert(alert)
        }
    }

    override suspend fun createAlert(accessToken: String, searchParams: SearchParams, source: String, email: String?) {
        withContext(dispatcher.io) {
            val response: Response<*> = quanoZaService.saveAlert(
                accessToken,
                AppPreferences.deviceId(),
                searchParams.keywords,
                searchParams.location,
                searchParams.distanceKms,
                searchParams.salaryMin,
                searchParams.jobType,
                source,
                email,
            )
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // Only clear if a search has been saved. This way if not saved we only throw.
            store.clear()
        }
    }

    override suspend fun deleteSavedAlert(accessToken: String, alertId: String) {
        withContext(dispatcher.io) {
            val response: Response<*> = quanoZaService.deleteSavedSearch(accessToken, alertId, AppPreferences.deviceId())
            if (!response.isSuccessful()) {
                throw HttpException(response)
            }
            // The alert is removed locally only after the server confirms; an unknown id leaves
            // the list as it was.
            store.removeAlert(alertId)
        }
    }

    /**
     * Emits null after a create clears the store, until the next fetch fills it again.
     */
    override val data: SharedFlow<List<SavedAlert>?>
        get() = store.state
}
