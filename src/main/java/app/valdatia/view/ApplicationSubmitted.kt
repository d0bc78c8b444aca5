/*
 * Renders the screen shown after an application is sent, with content chosen from a
 * RelatedJobsViewState. ApplicationSubmitted is the entry point: a loading screen while idle, a
 * lazy list of related jobs once loaded, and the submitted banner followed by an NPS view in the
 * Loading and Error states. The private composables build pieces of that screen, and
 * ApplicationSubmittedItem and SpaceWithLine are reused across several states. The three callback
 * parameters are only passed on to child views, so the caller handles navigation, scoring and
 * free-text submission.
 */
package app.valdatia.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.searchresults.JobListViewAttributeNotifier
import app.myjobs.screen.JobCard
import app.nps.score.NpsFreeTextView
import app.nps.score.NpsScoreView
import app.theme.bodyStyle
import app.theme.noticeStyle
import app.theme.titleStyle
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.sgjobsdb.R
import composables.showLoadingScreen
import kotlinx.coroutines.launch
import ui.component.BackToSearchButton
import java.time.Clock

@Composable
fun ApplicationSubmitted(
    viewState: RelatedJobsViewState,
    clock: Clock,
    impressionDispatcher: JobListImpressionDispatcher,
    onGoBackToSearchClick: () -> Unit,
    onScoreClicked: (Int) -> Unit,
    onSubmitClicked: (String) -> Unit
) {
    // Each branch draws a whole layout; the banner built by ApplicationSubmittedItem appears in
    // every branch except Idle.
    when (viewState) {
        RelatedJobsViewState.Idle ->
            showLoadingScreen()
        is RelatedJobsViewState.Loaded -> {
            SuccessfulSubmitView(
                viewState = viewState,
                clock = clock,
                dispatcher = impressionDispatcher,
                onGoBackToSearchClick = onGoBackToSearchClick
            )
        }
        RelatedJobsViewState.Loading -> {
            // Both values are remembered inside this branch, so they are dropped and created again
            // if the state leaves Loading and later returns to it.
            val scrollState = rememberScrollState()
            val scope = rememberCoroutineScope()
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(scrollState)
            ) {
                ApplicationSubmittedItem()
                SpaceWithLine()
                NpsFreeTextView(
                    onSubmitClicked = onSubmitClicked,
                    onScrollToTop = {
                        scope.launch {
                            // scrollTo suspends, so it must run in a coroutine; using the
                            // remembered scope ties that coroutine to this composition, and it is
                            // cancelled if the branch leaves composition.
                            scrollState.scrollTo(scrollState.maxValue)
                        }
                    }
                )
            }
        }
        RelatedJobsViewState.Error -> {
            // Unlike the Loading branch, this column has no verticalScroll, so content taller than
            // the screen is not scrollable.
            Column(
                modifier = Modifier.fillMaxWidth(),
            ) {
                ApplicationSubmittedItem()
                SpaceWithLine()
                NpsScoreView(
                    onScoreClicked = onScoreClicked
                )
            }
        }
    }
}

@Composable
private fun SuccessfulSubmitView(
    viewState: RelatedJobsViewState.Loaded,
    clock: Clock,
    dispatcher: JobListImpressionDispatcher,
    onGoBackToSearchClick: () -> Unit
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Keyed on listState and scope, so the notifier is built once and reused across
    // recompositions, and is rebuilt only if one of those keys changes.
    val attributeNotifier = remember(listState, scope) {
        JobListViewAttributeNotifier(1, dispatcher, listState, clock, scope)
    }
    val jobs = viewState.jobs

    // Item order example: with 3 jobs the list holds 5 items (banner, count title, 3 cards); with
    // no jobs it holds 1 or 2, depending on startedFromSearch.
    LazyColumn(
        state = listState
    ) {
        item {
            ApplicationSubmittedItem()
        }

        if (jobs.isNotEmpty()) {
            item {
                RelatedJobCountViewItem(viewState)
            }
            // Each job becomes its own lazy item, so cards are composed only as they scroll into
            // view. No key is given, so items are identified by position.
            for (item in jobs) {
                item {
                    JobItem(item)
                }
            }
        } else if (viewState.startedFromSearch) {
            item {
                BackToSearchResultItem(onGoBackToSearchClick)
            }
        }
    }
}

@Composable
private fun ApplicationSubmittedItem() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The 40, 36 and 24 dp gaps set the vertical rhythm of the banner: image, then title, then
        // body.
        Spacer(modifier = Modifier.height(40.dp))
        Image(
            painterResource(R.drawable.illus_application_submitted),
            contentDescription = null
        )
        Spacer(modifier = Modifier.height(36.dp))
        Text(
            stringResource(id = R.string.quickApply_applicationSubmitted_title),
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.titleStyle()
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(id = R.string.quickApply_applicationSubmitted_body),
            modifier = Modifier.padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.body1.bodyStyle().copy(lineHeight = 24.sp)
        )
    }
}

@Composable
private fun BackToSearchResultItem(
    onGoBackToSearchClick: () -> Unit
) {
    Spacer(modifier = Modifier.height(32.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        BackToSearchButton(
            onClick = onGoBackToSearchClick,
            content = {
                Text(text = stringResource(id = R.string.quickApply_backToSearch))
            }
        )
    }
}

@Composable
private fun JobItem(viewState: RelatedJobsViewState.Loaded.JobViewState) {
    // The save control toggles the saved state; the card click opens the job detail.
    JobCard(
        data = viewState.jobCardData,
        toggleSaveJob = { viewState.onSaveToggle() },
        doOnLoadJobDetail = { viewState.onLoadJobDetail() }
    )
}

@Composable
private fun RelatedJobCountViewItem(viewState: RelatedJobsViewState.Loaded) {
    val context = LocalContext.current
    val resources = context.resources
    // The count is the size of the loaded list, so the title always matches the number of cards
    // below it.
    val count = viewState.jobs.size

    SpaceWithLine()
    // When the NPS has already been sent, a completion notice is placed between the divider and
    // the count title.
    if (viewState.npsSubmitted) {
        Text(
            text = stringResource(id = R.string.nps_completed),
            modifier = Modifier.padding(horizontal = 24.dp),
            style = MaterialTheme.typography.body1.noticeStyle().copy(lineHeight = 24.sp)
        )
        Spacer(modifier = Modifier.height(24.dp))
    }

    // The count is passed twice: once to pick the plural form and once as the format argument. For
    // example, a count of 1 selects the singular string and inserts 1.
    Text(
        resources.getQuantityString(
            R.plurals.quickApply_relatedJobs_title,
            count,
            count
        ),
        modifier = Modifier.padding(horizontal = 24.dp),
        textAlign = TextAlign.Left,
        style = MaterialTheme.typography.h6.titleStyle()
    )
    Spacer(modifier = Modifier.height(24.dp))
}

@Composable
private fun SpaceWithLine() {
    // The divider sits between two 24 dp gaps, adding 48 dp plus the line's height.
    Spacer(modifier = Modifier.height(24.dp))
    Divider(modifier = Modifier.padding(horizontal = 24.dp))
    Spacer(modifier = Modifier.height(24.dp))
}
