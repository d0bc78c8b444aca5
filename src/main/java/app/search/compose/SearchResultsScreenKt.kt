package app.search.compose

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewModel
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import composables.ErrorScreen
import composables.LoadingScreen
import searchresults.header.CollapsingToolbarContainer
import searchresults.header.SearchResultsHeader
import searchresults.header.SearchResultsHeaderViewState
import java.time.Clock

/**
 * The header is always shown; only the body changes with serpViewState.
 */
@Composable
fun SearchResultsScreen(viewModel: SearchResultsViewModel,
                        headerViewState: SearchResultsHeaderViewState,
                        serpViewState: SearchResultsViewState,
                        clock: Clock,
                        onBackClicked: () -> Unit) {
    Scaffold { paddingValues ->
        CollapsingToolbarContainer(
            header = {
                SearchResultsHeader(headerViewState, { onBackClicked() }, viewModel::onSearchFieldClicked)
            },
            body = {
                when (serpViewState) {
                    is SearchResultsViewState.ErrorState -> {
                        // The error screen's action hands the same cause back to the view model.
                        ErrorScreen(serpViewState.cause) { viewModel.onSearchError(serpViewState.cause) }
                    }
                    is SearchResultsViewState.NoResultsState -> {
                        NoResultsScreen(serpViewState)
                    }
                    // The idle state shows the loading screen, so a search that has not started
                    // looks the same as one in flight.
                    SearchResultsViewState.IdleState -> {
                        LoadingScreen()
                    }

                    is SearchResultsViewState.Results -> {
                        // Only the results list receives the scaffold padding; the other states
                        // ignore it.
                        showResultsList(serpViewState, viewModel, clock, viewModel::onSaveSearchClicked, paddingValues)
                    }
                }
            }
        )
    }
}
