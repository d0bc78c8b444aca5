/*
 * Assembles the full job detail screen. A Scaffold holds the bottom action bar, and a collapsing
 * app bar with back, share and report actions wraps the scrolling job content. The bottom inset
 * from the Scaffold and the top inset from the collapsing container are passed to
 * JobDetailsContent as list padding. The caller's callbacks, view state and clock are forwarded
 * unchanged.
 */
package jobdetail.view

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import app.jobs2.SearchParams
import app.snackbar.CollapsingAppBarContainer
import app.snackbar.topAppBar
import jobdetail.JobDetailViewState
import kotlinx.coroutines.CoroutineScope
import java.time.Clock

/**
 * The clock defaults to system UTC and is used only by the salary graph impression callback.
 */
@Composable
fun JobDetailsScreen(
    onBack: () -> Unit,
    color: Color = MaterialTheme.colors.background,
    onShare: () -> Unit,
    onReport: () -> Unit,
    onJobViewOrApplyClick: () -> Unit,
    onToggleJobSaveClick: () -> Unit,
    onSearchSelect: (SearchParams) -> Unit,
    onSalaryGraphImpression: (LazyListState, Clock, CoroutineScope) -> Unit,
    jobDetailViewState: JobDetailViewState,
    clock: Clock = Clock.systemUTC()
) {
    // innerPadding's bottom value keeps the last list rows clear of the bottom bar.
    Scaffold(
        bottomBar = { JobDetailsBottomBar(color, onJobViewOrApplyClick, jobDetailViewState, onToggleJobSaveClick) },
    ) { innerPadding ->
        CollapsingAppBarContainer(
            appBar = { modifier ->
                topAppBar(
                    modifier = modifier,
                    onBack = onBack
                ) {
                    // The app bar actions take the view state, so they can change with what is
                    // loaded.
                    JobDetailsAppBarActions(jobDetailViewState, onShare, onReport)
                }
            },
            content = { padding ->
                JobDetailsContent(
                    padding,
                    innerPadding.calculateBottomPadding(),
                    jobDetailViewState,
                    onSalaryGraphImpression,
                    onSearchSelect,
                    clock
                )
            },
        )
    }
}
