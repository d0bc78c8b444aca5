/*
 * Converts a saved-alert network response into domain SavedAlert objects, one per data item,
 * building each alert's search parameters from its attributes.
 */
package app.quanoza.mapping

import app.jobs2.SearchParams
import com.dorvodex.android.domain.SavedAlert
import com.dorvodex.android.features.quanoza.data.network.SavedAlertAttributes
import com.dorvodex.android.features.quanoza.data.network.SavedAlertResponse
import com.dorvodex.android.ng.domain.SearchFreshness
import com.dorvodex.android.ng.network.models.Datum

object SavedAlertMapper {

    fun mapAlerts(savedAlertResponse: SavedAlertResponse): List<SavedAlert> =
        savedAlertResponse.data.map { toSavedAlert(it) }

    private fun toSavedAlert(datum: Datum<SavedAlertAttributes>) = SavedAlert(
        id = datum.id,
        emailEnabled = datum.attributes.emailEnabled == true,
        searchParams = datum.attributes.toSearchParams()
    )

    /**
     * Null keywords and location become empty strings, workType fills jobType, and freshness is
     * set to NewJobs whatever the response holds.
     */
    private fun SavedAlertAttributes.toSearchParams() = SearchParams(
        siteId = siteId,
        keywords = keywords.orEmpty(),
        location = location.orEmpty(),
        salaryMin = salaryMin,
        distanceKms = distanceKms,
        jobType = workType,
        freshness = SearchFreshness.NewJobs()
    )

}
