/*
 * Turns search result items into the RelatedJobsViewState for the results list. map builds a fresh
 * Loaded state, while updateState replaces only the job list of an existing Loaded state and keeps
 * its other fields. Both go through mapSearchResultItems, which wraps each item in a JobViewState
 * whose callbacks capture that item's job and tracking params.
 */
package app.search.mapping

import app.joblist.JobListItemMapper
import app.valdatia.view.RelatedJobsViewState
import app.search.domain.SearchResultItem
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import contract.Provider
import search2.SearchInputs
import javax.inject.Inject

class SearchResultsStateMapper @Inject constructor(private val jobViewStateMapperFactory: Provider) {

    /**
     * Created once per mapper instance with enabled = false, and shared by every map and
     * updateState call.
     */
    private val mapper: JobListItemMapper = jobViewStateMapperFactory.create(enabled = false)

    /**
     * startedFromSearch is true whenever searchInputs is non-null.
     */
    fun map(
        searchResultItems: List<SearchResultItem>,
        searchInputs: SearchInputs?,
        onLoadJobDetail: (job: Job, trackingParams: JobTrackingParams) -> Unit,
        onSaveToggle: (job: Job, trackingParams: JobTrackingParams) -> Unit,
        isNpsSubmitted: Boolean = false
    ): RelatedJobsViewState =
        RelatedJobsViewState.Loaded(
            jobs = mapSearchResultItems(
                searchResultItems = searchResultItems,
                onLoadJobDetail = onLoadJobDetail,
                onSaveToggle = onSaveToggle
            ),
            startedFromSearch = searchInputs != null,
            npsSubmitted = isNpsSubmitted,
        )

    fun updateState(
        currentState: RelatedJobsViewState,
        searchResultItems: List<SearchResultItem>,
        onLoadJobDetail: (job: Job, trackingParams: JobTrackingParams) -> Unit,
        onSaveToggle: (job: Job, trackingParams: JobTrackingParams) -> Unit
    ): RelatedJobsViewState {
        // Any state other than Loaded is returned unchanged, so new items are dropped until map
        // has produced a Loaded state.
        if (currentState is RelatedJobsViewState.Loaded) {
            return currentState.copy(
                jobs = mapSearchResultItems(
                    searchResultItems = searchResultItems,
                    onLoadJobDetail = onLoadJobDetail,
                    onSaveToggle = onSaveToggle
                )
            )
        }
        return currentState
    }

    /**
     * Two items yield two JobViewStates, and an empty list yields an empty job list.
     */
    private fun mapSearchResultItems(
        searchResultItems: List<SearchResultItem>,
        onLoadJobDetail: (job: Job, trackingParams: JobTrackingParams) -> Unit,
        onSaveToggle: (job: Job, trackingParams: JobTrackingParams) -> Unit
    ): List<RelatedJobsViewState.Loaded.JobViewState> =
        searchResultItems.map { (item, trackingParams) ->
            RelatedJobsViewState.Loaded.JobViewState(
                jobId = item.id,
                jobCardData = mapper.mapJob(item),
                onLoadJobDetail = { onLoadJobDetail(item, trackingParams) },
                onSaveToggle = { onSaveToggle(item, trackingParams) }
            )
        }

}
