/*
 * Renders the job-match screen in Compose as a Scaffold whose header and body depend on which
 * JobMatchViewState.ViewBody is current: error with retry, loading, or matches. EvleRenScreen owns
 * the local dialog flag and the list scroll state, and passes the same LazyListState to impression
 * tracking and to the LazyColumn so impressions follow what is scrolled into view. Reset runs in
 * two steps: the header button calls resetTapped and opens the dialog, then the dialog calls
 * resetConfirmed or resetCancelled. With matches, the body shows job cards when jobViewState has
 * entries and otherwise an empty state whose button calls match.onRetry. Snackbars are shown by a
 * LaunchedEffect keyed on the current message.
 */
package evleren.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.features.evleren.presentation.JobMatchFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import com.dorvodex.android.features.common.presentation.Tracker
import com.dorvodex.android.features.common.presentation.trackImpression
import ui.component.PrimaryButton
import theme.bold
import app.theme.dialogNegativeButton
import app.theme.dialogPositiveButton
import app.snackbar.CustomSnackBarHost
import app.snackbar.SnackBarMessage
import app.search.compose.SearchCardType
import app.myjobs.screen.JobCard
import app.util.getQuantityOrString
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen
import java.time.Clock

/**
 * Top-level screen. The view state supplies the body variant and the reset callbacks, jobViewState
 * supplies the cards, and snackBarMessage drives both the snackbar text and the host styling.
 */
@Suppress("LongMethod")
@Composable
fun EvleRenScreen(
    state: JobMatchViewState,
    jobViewState: List<JobViewState>,
    snackBarMessage: SnackBarMessage?,
    impressionDispatcher: JobListImpressionDispatcher,
    clearTrackingId: () -> Unit,
    clock: Clock
) {

    // Kept with remember, so it survives recomposition but not recreation of the composition,
    // where the dialog starts hidden again.
    var dialogVisible by remember { mutableStateOf(false) }
    val scaffoldState = rememberScaffoldState()
    val resources = LocalContext.current.resources
    // Created once here and shared, so trackImpression and JobMatchesListScreen observe the same
    // scroll position.
    val listState = rememberLazyListState()
    val context = LocalContext.current
    // Reports a screen view on every resume, not just on first composition.
    Tracker(onResume = {
        trackScreenView(JobMatchFragment::class.java, Screen.EvleRenMatches)
    })
    // Uses the shared listState, so impression reporting reads the same list the user scrolls.
    trackImpression(true, listState, impressionDispatcher, clock, clearTrackingId, 0)

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            Surface(elevation = 8.dp) {
                // The header is only shown once matches are available
                if (state.viewBody is JobMatchViewState.ViewBody.Matches) {
                    // The header is laid out with constraints so the reset button can sit on the
                    // subtitle's line at the right edge while the title and subtitle stack on the
                    // left.
                    ConstraintLayout(
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .fillMaxWidth()
                    ) {
                        val (titleRef, subtitleRef, buttonRef) = createRefs()
                        // The count comes from the rendered card list, not from the Matches body.
                        // With 0 cards the dedicated zero string is passed, and with 3 cards the
                        // plural resource is passed with 3 as the count.
                        val matchCount = jobViewState.size
                        Text(
                            text = resources.getQuantityOrString(
                                R.string.evleRen_wizard_matches_header_title_zero,
                                R.plurals.evleRen_wizard_matches_header_title,
                                matchCount,
                                matchCount
                            ),
                            modifier = Modifier
                                .padding(top = 56.dp)
                                .constrainAs(titleRef) {
                                    top.linkTo(parent.top)
                                    start.linkTo(parent.start)
                                },
                            style = MaterialTheme.typography.h6.bold()
                        )
                        // The subtitle's bottom is linked to the parent, so the header ends at the
                        // subtitle plus its 16dp bottom padding.
                        Text(
                            text = stringResource(R.string.evleRen_wizard_matches_header_subtitle),
                            modifier = Modifier
                                .padding(top = 16.dp, bottom = 16.dp)
                                .constrainAs(subtitleRef) {
                                    top.linkTo(titleRef.bottom)
                                    bottom.linkTo(parent.bottom)
                                    start.linkTo(titleRef.start)
                                },
                            style = MaterialTheme.typography.button
                        )
                        // Linking both top and bottom to the subtitle centres the button
                        // vertically on it. The click reports resetTapped before the dialog is
                        // shown.
                        TextButton(
                            onClick = {
                                state.common.resetTapped.invoke()
                                dialogVisible = true
                            },
                            modifier = Modifier.constrainAs(buttonRef) {
                                bottom.linkTo(subtitleRef.bottom)
                                top.linkTo(subtitleRef.top)
                                end.linkTo(parent.end)
                            },
                            content = JobMatchComposables.resetButtonContent
                        )
                    }
                }
            }
        },
        snackbarHost = evleRenSnackBarHost(snackBarMessage),
        content = { paddingValues ->

            if (dialogVisible) {
                // These strings are resolved only while the dialog is visible.
                val positive = stringResource(R.string.evleRen_wizard_matches_alert_positive)
                val negative = stringResource(R.string.evleRen_wizard_matches_alert_negative)
                val body = stringResource(R.string.evleRen_wizard_matches_alert_body)

                // A dismissal, whether from the negative button or from a tap outside, reports
                // resetCancelled and hides the dialog. Confirmation is delegated entirely to
                // resetConfirmed.
                JoraAlertDialog(
                    onPositive = state.common.resetConfirmed,
                    onDismiss = {
                        state.common.resetCancelled.invoke()
                        dialogVisible = false
                    },
                    body = body,
                    positive = positive,
                    negative = negative
                )
            }

            when (state.viewBody) {
                is JobMatchViewState.ViewBody.Error -> {
                    // Shows the reason carried by the Error body, and retrying calls that body's
                    // own onRetry.
                    showErrorScreenWithRetry(state.viewBody.reason) {
                        state.viewBody.onRetry.invoke()
                    }
                }

                JobMatchViewState.ViewBody.Loading -> {
                    showLoadingScreen()
                }

                is JobMatchViewState.ViewBody.Matches -> {
                    // Scaffold padding is passed down so the list can keep clear of the horizontal
                    // insets.
                    RenderMatchingJobs(state.viewBody, jobViewState, listState, paddingValues)
                }

                else -> {}
            }
        }
    )

    // Keyed on the message, so a change cancels any snackbar still being shown and shows the new
    // one. Recomposing with an equal message does not show it again, and null shows nothing.
    // showSnackbar suspends until the Short duration ends or the snackbar is dismissed.
    LaunchedEffect(snackBarMessage) {
        snackBarMessage?.let {
            scaffoldState.snackbarHostState.showSnackbar(
                message = context.resources.getString(it.message),
                duration = SnackbarDuration.Short
            )
        }
    }
}

/**
 * Builds the snackbarHost slot. When snackBarMessage is null the host draws nothing, so a snackbar
 * queued in hostState stays invisible. Otherwise the message type selects the custom host's style.
 */
@Composable
private fun evleRenSnackBarHost(snackBarMessage: SnackBarMessage?): @Composable (SnackbarHostState) -> Unit =
    { hostState: SnackbarHostState ->
        snackBarMessage?.let {
            CustomSnackBarHost(
                hostState = hostState,
                type = it.type
            )
        }
    }

/**
 * Chooses between the list and the empty state by whether jobViewState has entries, not by
 * anything inside matches.
 */
@Composable
private fun RenderMatchingJobs(
    matches: JobMatchViewState.ViewBody.Matches,
    jobViewState: List<JobViewState>,
    scrollState: LazyListState,
    padding: PaddingValues
) {
    if (jobViewState.isNotEmpty()) {
        JobMatchesListScreen(jobViewState, scrollState, padding)
    } else {
        JobEmptyListScreen(matches.match)
    }
}

@Composable
private fun JobMatchesListScreen(
    jobViewState: List<JobViewState>,
    scrollState: LazyListState,
    padding: PaddingValues
) {
    // Only start and end come from the Scaffold padding, resolved with LayoutDirection.Ltr
    // whatever the actual direction. Top and bottom are fixed at 16dp instead of the Scaffold
    // values.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = PaddingValues(
            start = padding.calculateStartPadding(LayoutDirection.Ltr),
            top = 16.dp,
            end = padding.calculateEndPadding(LayoutDirection.Ltr),
            bottom = 16.dp
        )
    ) {
        // The key is the index plus the card-type suffix, so index 2 gives "2" followed by the
        // suffix. Keys therefore follow list positions, not job identity, and a reordered list
        // reuses item state by position.
        itemsIndexed(
            items = jobViewState,
            key = { index, _ ->
                "$index${SearchCardType.JobCard.suffix}"
            }
        ) { _, item ->
            JobCard(
                data = item.jobData,
                toggleSaveJob = item.onSaveJob,
                doOnLoadJobDetail = item.onLoadJobDetail,
                onApply = item.onJobApply
            )
        }
    }
}

/**
 * Empty state is an illustration, a centred rationale, a call-to-action label and a full-width
 * button, stacked from the top.
 */
@Composable
private fun JobEmptyListScreen(match: ActionWrapper) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is marked decorative with a null content description, so accessibility
        // services skip it.
        Image(
            painter = painterResource(id = R.drawable.illust_local_jobs_no_results),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.evleRen_wizard_empty_contentRationale),
            modifier = Modifier
                .padding(horizontal = 54.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1
        )
        Spacer(modifier = Modifier.height(40.dp))
        Text(
            text = stringResource(id = R.string.evleRen_wizard_empty_contentAction),
            style = MaterialTheme.typography.button
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button calls match.onRetry, reusing the retry action carried by the Matches body.
        PrimaryButton(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            onClick = match.onRetry,
            content = JobMatchComposables.primaryButtonContent
        )
    }
}

/**
 * Generic confirm/cancel dialog. onDismiss serves both the negative button and a dismiss request
 * from outside the dialog, so callers get one cancel path.
 */
@Composable
fun JoraAlertDialog(
    onPositive: () -> Unit,
    onDismiss: () -> Unit,
    body: String,
    positive: String,
    negative: String
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onPositive
            ) {
                // String.uppercase() uses the invariant locale, so labels are upper-cased the same
                // way whatever the device language.
                Text(
                    text = positive.uppercase(),
                    color = MaterialTheme.colors.dialogPositiveButton
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                // The negative label is upper-cased the same way and coloured with the theme's
                // negative dialog colour.
                Text(
                    text = negative.uppercase(),
                    color = MaterialTheme.colors.dialogNegativeButton
                )
            }
        },
        text = {
            Text(
                text = body,
                style = MaterialTheme.typography.button
            )
        }
    )
}
