/*
 * Renders the saved-jobs and applied-jobs tabs from the state each tab's own view model exposes.
 * Each screen reads its view state and switches on the JobsResult case. Loading and Error show
 * shared loading and retry screens, Idle shows the sign-in prompt, and Empty shows a tab-specific
 * empty state. Success builds a lazy list with a heading row followed by one row per item. The
 * shared MyJobsViewModel supplies the sign-in content and the browse-jobs action, while the
 * per-tab view models own loading, retrying and the actions on each item.
 */
package app.myjobs.screen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.jobs.ui.JobsResult
import app.jobs.ui.JobsUiState
import app.myjobs.domain.MyJobsTab
import auth2.UnauthenticatedScreen
import com.dorvodex.android.features.myjobs.presentation.viewmodel.AppliedJobsViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.MyJobsViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.SavedJobsViewModel
import com.dorvodex.android.sgjobsdb.R
import composables.EmptyScreen
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen
import ui.component.CalloutText
import ui.component.Status2
import app.theme.abyssColor

/**
 * When no savedJobsViewModel is passed, viewModel() returns the instance held by the nearest
 * ViewModelStoreOwner, so recompositions keep using the same view model and its loaded data.
 */
@Composable
fun SavedScreenView(
    myJobsViewModel: MyJobsViewModel,
    savedJobsViewModel: SavedJobsViewModel = viewModel()
) {

    // The state is copied into a local val so the Success and Error branches below can smart-cast
    // it and read items and type.
    val viewState = savedJobsViewModel.viewState.value

    when (viewState) {
        JobsResult.Idle -> {
            AuthenticateScreen(myJobsViewModel, MyJobsTab.SavedJobs)
        }
        JobsResult.Empty -> {
            JobsEmptyScreen(myJobsViewModel, MyJobsTab.SavedJobs)
        }
        is JobsResult.Success -> {
            // The list state is remembered inside the Success branch. If the state moves to
            // Loading or Error, for example after a retry, this state leaves composition, and the
            // list starts scrolled to the top when Success returns.
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The heading is its own item so it scrolls with the rows and always sits at index
                // 0, ahead of viewState.items.
                item {
                    PaddedComposable(
                        paddingStart = 24.dp,
                        paddingTop = 8.dp,
                        paddingEnd = 24.dp,
                        paddingBottom = 8.dp,
                        content = {
                            Text(
                                text = stringResource(R.string.profile_saved_jobs_all_saved),
                                style = MaterialTheme.typography.subtitle1,
                                color = abyssColor
                            )
                        }
                    )
                }
                // Each entry is matched by its concrete JobsUiState type. Any other type still
                // takes a slot in the list but draws nothing. With a null key, rows are tracked by
                // position.
                items(items = viewState.items, key = null /* you can provide a key here */) { jobItem ->
                    when(jobItem) {
                        is JobsUiState.MyReminderUiState -> {
                            // The top padding is zero, so the gap above a reminder comes from the
                            // bottom padding of the row before it.
                            CalloutText(
                                modifier = Modifier.padding(
                                    start = 24.dp,
                                    top = 0.dp,
                                    end = 24.dp,
                                    bottom = 8.dp
                                ),
                                tone = Status2.Info,
                                descriptionRes = jobItem.descriptionText
                            )
                        }
                        is JobsUiState.SavedJobUiState -> {
                            // JobCard takes its two callbacks by position: the first toggles the
                            // saved flag and the second opens the job. Both pass the jobId
                            // captured from this row's item.
                            JobCard(
                                jobItem.jobCardData,
                                {
                                    savedJobsViewModel.toggleSaveJob(jobItem.jobId)
                                },
                                {
                                    savedJobsViewModel.openJob(jobItem.jobId)
                                }
                            )
                        }
                        else -> {

                        }
                    }
                }
            }
        }
        JobsResult.Loading -> {
            showLoadingScreen()
        }
        is JobsResult.Error -> {
            // Retry asks the same view model to load again, and the screen then follows whatever
            // state viewState moves to.
            showErrorScreenWithRetry(onRetryClicked = {  savedJobsViewModel.loadData() }, errorType = viewState.type)
        }
    }
}

/**
 * Works like SavedScreenView, with its own view model, heading and row types. Info rows can be
 * dismissed through the view model, and applied rows carry a single click action that opens the
 * job detail.
 */
@Composable
fun AppliedScreenView(
    myJobsViewModel: MyJobsViewModel,
    appliedJobsViewModel: AppliedJobsViewModel = viewModel()
) {
    val viewState = appliedJobsViewModel.viewState.value
    when (viewState) {
        JobsResult.Loading -> {
            showLoadingScreen()
        }
        is JobsResult.Error -> {
            showErrorScreenWithRetry(
                errorType = viewState.type,
                onRetryClicked = {
                    appliedJobsViewModel.loadData()
                })
        }
        JobsResult.Idle -> {
            AuthenticateScreen(myJobsViewModel, MyJobsTab.AppliedJobs)
        }
        JobsResult.Empty -> {
            JobsEmptyScreen(myJobsViewModel, MyJobsTab.AppliedJobs)
        }
        is JobsResult.Success -> {
            val listState = rememberLazyListState()
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxWidth(),
            ) {
                item {
                    PaddedComposable(
                        paddingStart = 24.dp,
                        paddingTop = 8.dp,
                        paddingEnd = 24.dp,
                        paddingBottom = 8.dp,
                        content = {
                            Text(
                                text = stringResource(R.string.profile_applied_jobs_all_applied),
                                style = MaterialTheme.typography.subtitle1,
                                color = abyssColor
                            )
                        }
                    )
                }
                items(items = viewState.items, key = null /* you can provide a key here */) { jobItem ->
                    when(jobItem) {
                        is JobsUiState.MyInfoUiState -> {
                            // The item's key is passed together with a function reference bound to
                            // this view model's dismiss, so the card can report which info row to
                            // remove.
                            InfoCard(jobItem.descriptionText, jobItem.key, appliedJobsViewModel::dismiss)
                        }
                        is JobsUiState.AppliedJobUiState -> {
                            // A local function is declared per row so that ::onClickHandler
                            // becomes a reference capturing this row's jobId. It is created again
                            // each time the row composes.
                            fun onClickHandler() {
                                appliedJobsViewModel.openJobDetail(jobItem.jobId)
                            }
                            AppliedCardFromData(data = jobItem.applyCardData, ::onClickHandler)
                        }
                        else -> {

                        }
                    }
                }
            }
        }

    }
}

/**
 * Both known tabs draw the same UnauthenticatedScreen from the shared tabContent, so here the tab
 * only decides whether anything is drawn at all. Any other tab value draws nothing.
 */
@Composable
private fun AuthenticateScreen(myJobsViewModel: MyJobsViewModel, tab: MyJobsTab) {
    when (tab) {
        MyJobsTab.SavedJobs -> {
            UnauthenticatedScreen(state = myJobsViewModel.tabContent)
        }
        MyJobsTab.AppliedJobs -> {
            UnauthenticatedScreen(state = myJobsViewModel.tabContent)
        }
        else -> {
            //no-op

        }
    }
}

/**
 * Both empty states use the same illustration and differ only in their title and message strings.
 * Their search button calls onBrowseJobsClicked on the shared view model. Any other tab value
 * draws nothing.
 */
@Composable
private fun JobsEmptyScreen(myJobsViewModel: MyJobsViewModel, tab: MyJobsTab) {
    when(tab) {
        MyJobsTab.SavedJobs -> {
            EmptyScreen(
                titleResId = R.string.havent_saved_jobs,
                iconResId = R.drawable.illust_savedjobs_emptystate,
                messageResId = R.string.empty_saved_jobs_message,
                doOnSearchJob = {
                    myJobsViewModel.onBrowseJobsClicked()
                })
        }

        MyJobsTab.AppliedJobs -> {
            EmptyScreen(
                titleResId = R.string.havent_applied_jobs,
                iconResId = R.drawable.illust_savedjobs_emptystate,
                messageResId = R.string.empty_applied_message,
                doOnSearchJob = {
                    myJobsViewModel.onBrowseJobsClicked()
                })
        }

        else -> {
            //no-op
        }
    }
}
