package quanoza

import app.jobs2.SearchParams
import com.dorvodex.android.domain.SavedAlert
import kotlinx.coroutines.flow.Flow

interface SavedAlertRepository {
    /**
     * forceRefresh defaults to false, so callers that leave it out get the stored list when there
     * is one.
     */
    suspend fun getQuanoZa(
        userId: String,
        siteId: String,
        forceRefresh: Boolean = false,
    ): List<SavedAlert>

    suspend fun createAlert(
        userId: String,
        keywords: String,
        location: String,
        creationMethod: String?,
    )

    /**
     * Takes SearchParams where createAlert takes keywords and location.
     */
    suspend fun createAlertForSearch(
        userId: String,
        searchParams: SearchParams,
        searchId: String?,
        creationMethod: String?,
    )

    suspend fun updateAlert(
        userId: String,
        alert: SavedAlert,
    )

    suspend fun deleteAlert(
        userId: String,
        alertId: String,
    )

    /**
     * Null until alerts are loaded, and again after a create clears the stored list.
     */
    val data: Flow<List<SavedAlert>?>
}
