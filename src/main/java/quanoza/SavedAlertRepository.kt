package quanoza

import app.jobs2.SearchParams
import com.dorvodex.android.domain.SavedAlert
import kotlinx.coroutines.flow.Flow

interface SavedAlertRepository {
    /**
     * includeCompatible defaults to false, so callers that leave it out get the narrower list.
     */
    suspend fun getQuanoZa(
        appKey: String,
        serverUrl: String,
        includeCompatible: Boolean = false,
    ): List<SavedAlert>

    suspend fun createAlert(
        appKey: String,
        serverUrl: String,
        searchUrl: String,
        userId: String,
    )

    /**
     * Takes SearchParams where createAlert takes a serverUrl.
     */
    suspend fun createAlertForSearch(
        appKey: String,
        searchParams: SearchParams,
        searchUrl: String,
        userId: String,
    )

    suspend fun updateAlert(
        appKey: String,
        alert: SavedAlert,
    )

    suspend fun deleteAlert(
        alertId: String,
        userId: String,
    )

    val data: Flow<List<SavedAlert>>
}
