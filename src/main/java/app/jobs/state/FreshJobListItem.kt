/*
 * Defines the row kinds a fresh-jobs list can hold: recent searches with their SearchParams, job
 * cards with tracking data, and a row of product links.
 */
package app.jobs.state

import app.jobs2.SearchParams
import app.myjobs.screen.JobCardData
import com.dorvodex.android.ng.domain.JobTrackingParams

sealed class FreshJobListItem {
    data class RecentSearchItem(
        val position: Int,
        val jobLocation: String,
        val searchKeyword: String,
        val jobCount: Int,
        val params: SearchParams
    ) : FreshJobListItem()

    data class FreshJobItem(val data: JobCardData, val trackingParams: JobTrackingParams) : FreshJobListItem()

    data class ProductLinkItem(val items: List<ProductLinkViewState>) : FreshJobListItem()

    /**
     * Separator and Loading carry no data, so each is a single shared object and any two compare
     * equal.
     */
    object Separator : FreshJobListItem()

    object Loading : FreshJobListItem()
}
