/*
 * Holds composable lambdas as object fields. The first draws Pagination with fixed sample data: a
 * page range of 0 to 20 out of 1000 pages, with click handlers that do nothing. The other two
 * render the localized previous and next labels inside an i0_2 receiver scope.
 */
package app.search.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import com.dorvodex.android.sgjobsdb.R
import x.i0_2

object PaginationComposables {
    internal val lambda1: @Composable () -> Unit = {
        Pagination(
            pagination = SearchResultsViewState.Results.Pagination(
                pageRange = 0 to 20,
                pageCount = 1000,
                onPreviousClick = {},
                onNextClick = {},
            ),
        )
    }
    internal val lambda2: @Composable i0_2.() -> Unit = {
        Text(stringResource(R.string.action_previous))
    }
    internal val lambda3: @Composable i0_2.() -> Unit = {
        Text(stringResource(R.string.action_next))
    }
}
