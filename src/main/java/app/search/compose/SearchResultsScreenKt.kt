/*
 * Renders the search results page as a Scaffold that holds a collapsing toolbar. The toolbar's
 * header forwards back clicks and search-field clicks. Its content switches on the results view
 * state: an error shows a retry screen, no results shows the no-results screen, idle shows a
 * loading screen, and results go to the list. The view model, clock and Scaffold padding are
 * passed down to the results list.
 */
package app.search.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewModel
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen
import searchresults.header.CollapsingToolbarContainer
import searchresults.header.SearchResultsHeader
import searchresults.header.SearchResultsHeaderState
import java.time.Clock

@Composable
fun SearchResultsScreen(viewModel: SearchResultsViewModel,
                        headerViewState: SearchResultsHeaderState,
                        serpViewState: SearchResultsViewState,
                        clock: Clock,
                        onBackClicked: () -> Unit) {
    Scaffold { paddingValues ->
        CollapsingToolbarContainer(
            toolbar = {
                SearchResultsHeader(headerViewState, { onBackClicked() }, viewModel::onSearchFieldClicked)
            },
            content = {
                when (serpViewState) {
                    is SearchResultsViewState.ErrorState -> {
                        // The retry lambda captures this state's cause and hands that same cause
                        // to onSearchError.
                        showErrorScreenWithRetry(serpViewState.cause) { viewModel.onSearchError(serpViewState.cause) }
                    }
                    is SearchResultsViewState.NoResultsState -> {
                        NoResultsScreen(serpViewState)
                    }
                    // IdleState is matched by equality rather than by a type check, unlike the
                    // other branches.
                    SearchResultsViewState.IdleState -> {
                        showLoadingScreen()
                    }

                    is SearchResultsViewState.Results -> {
                        // Only this branch receives the Scaffold padding values.
                        ResultsListScreen(serpViewState, viewModel, clock, viewModel::onSaveSearchClicked, paddingValues)
                    }
                }
            }
        )
    }
}
