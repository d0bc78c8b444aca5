/*
 * Renders the body of the job detail screen from a JobDetailViewState: a loading screen, an error
 * screen, or a lazy list of detail items. Each item type has its own row view, and related-search
 * rows report the chosen SearchParams through onSearchSelected. The host gets the list's scroll
 * state, the clock and a composition-bound coroutine scope through onSalaryGraphImpression, so it
 * can track when the salary graph is seen.
 */
package jobdetail.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.salary.view.BarChart
import app.salary.view.BarChartHeader
import app.jobs2.SearchParams
import composables.showErrorScreenFromState
import composables.showLoadingScreen
import jobdetail.JobDetailItem
import jobdetail.JobDetailViewState
import kotlinx.coroutines.CoroutineScope
import java.time.Clock

@Composable
fun JobDetailsContent(
    topPadding: Dp,
    bottomPadding: Dp,
    jobDetailViewState: JobDetailViewState,
    onSalaryGraphImpression: (LazyListState, Clock, CoroutineScope) -> Unit,
    onSearchSelected: (SearchParams) -> Unit,
    clock: Clock
) {
    // Order matters: loading is checked first, so an error is shown only once loading is false.
    when {
        jobDetailViewState.loading -> showLoadingScreen()
        jobDetailViewState.errorType != null -> showErrorScreenFromState(jobDetailViewState.errorType)
        else -> {
            // Remembered so scroll position and the impression key survive recomposition.
            val listState = rememberLazyListState()

            // While a scroll runs, salaryGraphImpression leaves the composition, which drops its
            // remembered slot and cancels its scope. When scrolling stops it re-enters, so
            // onSalaryGraphImpression runs again with a fresh scope.
            if (!listState.isScrollInProgress) {
                salaryGraphImpression(listState, onSalaryGraphImpression, clock)
            }

            LazyColumn(
                modifier = Modifier
                    .testTag("jobDetailsLazyColumn")
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = topPadding, bottom = bottomPadding),
            ) {
                // Keys are list positions, so per-row state follows the index rather than the
                // item's identity if the list is reordered.
                itemsIndexed(
                    items = jobDetailViewState.jobDetail,
                    key = { index, _ -> index }
                ) { _, item ->
                    when (item) {
                        is JobDetailItem.JobHeader -> JobHeaderItemView(item)
                        is JobDetailItem.JobDescriptionHeader -> JobDescriptionHeaderItemView(item)
                        is JobDetailItem.JobDescriptionContent -> JobDescriptionContentItemView(item)
                        is JobDetailItem.SalaryGraphView -> SalaryBarChartItemView(item)
                        is JobDetailItem.EmptyDetail -> RelatedSearchHeaderItemView()
                        is JobDetailItem.RelatedSearch -> RelatedSearchItemView(item.searchParams, onSearchSelected)
                    }
                }
            }
        }
    }
}

@Composable
private fun SalaryBarChartItemView(item: JobDetailItem.SalaryGraphView) {
    // The header with salary details sits above the bar chart of salary groupings.
    Column {
        BarChartHeader(item.salaryInfoViewState.salaryDetails)
        BarChart(item.salaryInfoViewState.salaryGroupings)
    }
}

@Composable
private fun salaryGraphImpression(
    listState: LazyListState,
    onSalaryGraphImpression: (LazyListState, Clock, CoroutineScope) -> Unit,
    clock: Clock
) {
    val scope = rememberCoroutineScope()
    // The callback runs only when this call first enters the composition or when listState or
    // scope changes, not on every recomposition.
    remember(listState, scope) {
        onSalaryGraphImpression(listState, clock, scope)
        mutableStateOf(Unit)
    }
}
