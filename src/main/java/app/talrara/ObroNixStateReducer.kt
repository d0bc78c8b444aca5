/*
 * Turns a Result of ObroNixScreenData for a requested page into the next FreshJobViewState, using
 * the caller's current state as the base. Page 1 rebuilds the list in the order product links,
 * then recent searches, then a Loading item and fresh jobs. Later pages add nothing but new jobs
 * appended to the current items. Error and empty-success results change only the viewState event,
 * and only for page 1. The only state kept is the mapper created at construction.
 */
package app.talrara

import app.obronix.ObroNixScreenData
import app.jobs.state.FreshJobListItem
import app.jobs.state.FreshJobViewState
import app.jobs.state.ProductLinkViewState
import app.jobs.state.SearchEvent
import app.network.api.Result
import app.jobs2.UserJobParam
import app.search.domain.UserRepository
import contract.Provider
import javax.inject.Inject

internal class ObroNixStateReducer @Inject constructor(
        private val userRepository: UserRepository,
        jobViewStateMapperFactory: Provider,
) {

    /**
     * One mapper, created with enabled = false, serves both badge mapping and fresh job mapping.
     */
    private val jobViewStateMapper = jobViewStateMapperFactory.create(enabled = false)

    fun mapUserJobParam(userJobParam: UserJobParam) = jobViewStateMapper.badgeFor(userJobParam)

    fun reduce(
            obroNixScreenData: Result<ObroNixScreenData>,
            requestPageNumber: Int,
            currentViewState: FreshJobViewState,
    ): FreshJobViewState = when (obroNixScreenData) {
        is Result.Loaded -> buildViewState(
                data = obroNixScreenData.value!!,
                requestPageNumber = requestPageNumber,
                currentViewState = currentViewState
        ).copy(viewState = SearchEvent.SearchIdle)
        is Result.Success -> {
            // A Success result brings no data here, so the items stay as they are and only page 1
            // is marked as cleared.
            if (requestPageNumber == 1) {
                currentViewState.copy(viewState = SearchEvent.SearchCleared)
            } else {
                currentViewState
            }
        }
        is Result.Error -> {
            // Errors are only surfaced for the first page
            if (requestPageNumber != 1) {
                currentViewState
            } else {
                // A country that is not operating yields a failure carrying that country's name
                // resource; any other error is Generic.
                val error = if (!userRepository.getCountry().isOperating) {
                    SearchEvent.SearchFailure.CountryNotSupported(userRepository.getCountry().nameRes)
                } else {
                    SearchEvent.SearchFailure.Generic
                }
                currentViewState.copy(viewState = error)
            }
        }
    }

    private fun buildViewState(
            data: ObroNixScreenData,
            requestPageNumber: Int,
            currentViewState: FreshJobViewState,
    ): FreshJobViewState {
        val list = buildJobItems(data, requestPageNumber)
        val recentSearches = buildRecentSearchesItems(data, requestPageNumber)
        val loadingAndObroNix = buildLoadingAndObroNix(
                data = data,
                requestPageNumber = requestPageNumber,
                currentViewState = currentViewState
        )

        // The concatenation order fixes the on-screen order: links, recent searches, then loading
        // and job items.
        return FreshJobViewState(freshJobListItems = list + recentSearches + loadingAndObroNix)
    }

    private fun buildJobItems(data: ObroNixScreenData, requestPageNumber: Int): List<FreshJobListItem> {
        // Product links exist only on page 1, all wrapped in a single ProductLinkItem whose
        // entries are numbered from 0.
        if (data.productLinks.isEmpty() || requestPageNumber != 1) {
            return emptyList()
        }
        val links = data.productLinks.mapIndexed { index, link ->
            ProductLinkViewState(
                    position = index,
                    drawableRes = link.category.iconRes,
                    text = link.tagline
            )
        }
        return listOf(FreshJobListItem.ProductLinkItem(links))
    }

    private fun buildRecentSearchesItems(data: ObroNixScreenData, requestPageNumber: Int): List<FreshJobListItem> {
        if (data.recentSearches.isEmpty() || requestPageNumber != 1) return emptyList()
        // A Separator always heads the recent searches. For example, two searches give [Separator,
        // RecentSearchItem(0, ...), RecentSearchItem(1, ...)].
        return mutableListOf<FreshJobListItem>(FreshJobListItem.Separator).apply {
            addAll(data.recentSearches.mapIndexed { index, recentSearch ->
                FreshJobListItem.RecentSearchItem(index, recentSearch.searchParams.location, recentSearch.searchParams.keywords, recentSearch.jobCount, recentSearch.searchParams)
            })
        }
    }

    private fun buildLoadingAndObroNix(
            data: ObroNixScreenData,
            requestPageNumber: Int,
            currentViewState: FreshJobViewState,
    ): List<FreshJobListItem> {
        // With no fresh jobs, the current items are reused. On page 1 their links and recent
        // searches are left out, since those are built again from the new data.
        if (data.obroNix.isEmpty()) {
            if (requestPageNumber == 1) {
                return currentViewState.freshJobListItems.filterNot {
                    it is FreshJobListItem.ProductLinkItem ||
                            it is FreshJobListItem.Separator ||
                            it is FreshJobListItem.RecentSearchItem
                }
            }
            // Later pages keep the current items whole; links are not duplicated because the two
            // builders above return empty lists for pages other than 1.
            return currentViewState.freshJobListItems
        }
        val mutableList = mutableListOf<FreshJobListItem>()
        // The first page starts a new list, later pages append to the current one
        if (requestPageNumber == 1) {
            // For example, page 1 with three jobs yields [Loading, job1, job2, job3], while page 2
            // yields the current items followed by the new jobs.
            mutableList += FreshJobListItem.Loading
        } else {
            mutableList += currentViewState.freshJobListItems
        }
        // Each item keeps its job's own trackingParams next to the mapped search result.
        mutableList += data.obroNix.map { job ->
            FreshJobListItem.FreshJobItem(jobViewStateMapper.mapSearchResult(job), job.trackingParams)
        }
        return mutableList
    }
}
