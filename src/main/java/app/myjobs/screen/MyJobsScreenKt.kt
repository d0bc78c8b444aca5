/*
 * Builds a two-page job list screen: a scrollable tab row above a horizontal pager, where page 0
 * shows saved jobs and page 1 shows applied jobs. MyJobsScreenView owns the pager state and passes
 * it to TabHeader. Each tab title writes its measured text width into a shared list, which the
 * indicator modifier reads so the indicator spans only the text. A lifecycle observer runs between
 * resume and pause. It watches the current page, reports it to the view model and logs a screen
 * view, and after two seconds on a page it deletes that tab's reminders. A tab requested by the
 * view model scrolls the pager and is then cleared.
 */
@file:OptIn(ExperimentalPagerApi::class)

package app.myjobs.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.TabPosition
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.myjobs.domain.MyJobsTab
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.myjobs.presentation.MyJobsFragment
import com.dorvodex.android.features.myjobs.presentation.viewmodel.MyJobsViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.ReminderViewModel
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Composable
private fun MyJobPages(index: Int) {
    Column(modifier = Modifier.fillMaxSize()) {
        // tabForPage maps any index other than 0 to AppliedJobs, so page 1 and any out-of-range
        // page both show the applied list.
        when (tabForPage(index)) {
            MyJobsTab.SavedJobs -> SavedScreenView(myJobsViewModel = viewModel<MyJobsViewModel>())
            MyJobsTab.AppliedJobs -> AppliedScreenView(myJobsViewModel = viewModel<MyJobsViewModel>())
        }
    }
}

@Composable
fun MyJobsScreenView(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    reminderViewModel: ReminderViewModel = viewModel(),
    paddingValues: PaddingValues,
    viewModel: MyJobsViewModel = viewModel()
) {

    // The order of this list must match pageIndex and tabForPage, with saved at 0 and applied at
    // 1. The pager's page count comes from its size.
    val tabTitles = listOf(
        stringResource(R.string.saved),
        stringResource(R.string.applied)
    )
    val pagerState = rememberPagerState()

    val coroutineScope = rememberCoroutineScope()

    val selectedTab = viewModel.selectedTab
    // Keyed on the requested tab, so each new request restarts the effect. The tab is cleared only
    // after the animated scroll finishes, which lets the same tab be requested again later. If the
    // key changes mid-scroll, the effect is cancelled and the clear is skipped.
    LaunchedEffect(selectedTab) {
        selectedTab?.let {
            pagerState.animateScrollToPage(it.pageIndex())
            viewModel.clearSelectedTab()
        }
    }
    // The observer is tied to this lifecycle owner and removed on dispose. Its coroutines run in
    // the composition's scope, so they also stop when the screen leaves composition.
    DisposableEffect(lifecycleOwner) {
        val observer = myJobsLifecycleEventObserver(
            myJobsScope = coroutineScope,
            pagerState = pagerState,
            reminderViewModel = reminderViewModel,
            onScreenChanged = viewModel::selectTab
        )
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    Column(modifier = Modifier.padding(paddingValues)) {
        TabHeader(
            pagerState = pagerState,
            tabs = tabTitles,
            coroutineScope = coroutineScope,
            viewModel = reminderViewModel
        )
        HorizontalPager(
            count = tabTitles.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) {
            MyJobPages(it)
        }
    }
}

@Composable
private fun TabHeader(
    pagerState: PagerState,
    tabs: List<String>,
    coroutineScope: CoroutineScope,
    viewModel: ReminderViewModel
) {
    // Reading the state's value during composition makes the badges recompose when reminder flags
    // change.
    val state = viewModel.state.value
    // There is one width slot per tab, starting at 0.dp until that title's text has been laid out.
    // The list is remembered without a key, so the number of tabs must not change.
    val tabWidths = remember {
        mutableStateListOf<Dp>().apply {
            repeat(tabs.size, { add(0.dp) })
        }
    }
    val density = LocalDensity.current
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.fillMaxWidth(),
        containerColor = MaterialTheme.colorScheme.surface,
        edgePadding = 16.dp,
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.SecondaryIndicator(
                Modifier.pagerTabTextIndicatorOffset(
                    pagerState,
                    tabPositions,
                    tabWidths
                ),
                height = 4.dp,
                color = MaterialTheme.colorScheme.primary
            )
        },
        divider = {}
    ) {
        tabs.forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = { coroutineScope.launch { pagerState.scrollToPage(index) } },
                text = {
                    when (index) {
                        // Only indices 0 and 1 produce a title, so any further tab would render
                        // without text.
                        0 -> {
                            CompositeTabTitle(
                                badged = state.hasSaved,
                                text = title,
                                tabWidths = tabWidths,
                                density = density,
                                index = index
                            )
                        }
                        1 -> {
                            CompositeTabTitle(
                                badged = state.hasApplied,
                                text = title,
                                tabWidths = tabWidths,
                                density = density,
                                index = index
                            )
                        }
                    }
                },
            )
        }
    }
}

@Composable
private fun CompositeTabTitle(
    text: String,
    tabWidths: SnapshotStateList<Dp>,
    index: Int,
    density: Density,
    badged: Boolean
) {
    // Both branches write to the same width slot, so switching the badge on or off still keeps the
    // indicator sized.
    if (badged) {
        BadgedTabTitle(
            text = text,
            tabWidths = tabWidths,
            index = index,
            density = density
        )
    } else {
        TabTitle(
            text = text,
            tabWidths = tabWidths,
            index = index,
            density = density
        )
    }
}

@Composable
private fun BadgedTabTitle(
    text: String,
    tabWidths: SnapshotStateList<Dp>,
    index: Int,
    density: Density
) {
    BadgedBox(
        badge = {
            Badge()
        },
    ) {
        // Only the Text's width is recorded, not the badge's, so the indicator stays as wide as
        // the text alone.
        Text(
            text = text,
            onTextLayout = { tabWidths[index] = with(density) { it.size.width.toDp() } },
            style = MaterialTheme.typography.labelLarge
        )
    }
}

@Composable
private fun TabTitle(
    text: String,
    tabWidths: SnapshotStateList<Dp>,
    index: Int,
    density: Density
) {
    Text(
        text = text,
        onTextLayout = { tabWidths[index] = with(density) { it.size.width.toDp() } },
        style = MaterialTheme.typography.labelLarge
    )
}

/**
 * Places the indicator under each tab's text rather than across the full tab, and interpolates its
 * start and width while a swipe is in progress.
 */
fun Modifier.pagerTabTextIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
    tabWidths: List<Dp>
): Modifier = composed {
    // If there are no pages, nothing to show
    if (pagerState.pageCount == 0) return@composed this

    // Clamps the current page to the last tab, so a page count larger than the tab count cannot
    // index past tabPositions.
    val currentTabIndex = min(tabPositions.lastIndex, pagerState.currentPage)
    val currentTab = tabPositions[currentTabIndex]
    val currentWidth = tabWidths[currentTabIndex]
    val targetPage = pagerState.targetPage

    var indicatorWidth = currentWidth
    // The swipe fraction is the page offset divided by the page distance, with a floor of 1 to
    // avoid dividing by zero when target equals current. For example, an offset of 0.5 while
    // moving from page 0 to page 2 gives 0.25. If the target has no tab position, the indicator
    // uses the current tab's left edge and width.
    val paddingStart = tabPositions.getOrNull(targetPage)?.let { nextTab ->
        // Percentage of 0 to 1 from previous tab to selected tab
        val fraction = abs(
            pagerState.currentPageOffset /
                max(
                    abs(
                        targetPage -
                            pagerState.currentPage
                    ),
                    1
                )
        )

        // Start offsets that center the text-wide indicator under each tab
        val currentStartOffset = (currentTab.left + currentTab.right - currentWidth) / 2
        // Centering example: a tab from 16dp to 116dp with text 60dp wide gives a start of
        // (16+116-60)/2 = 36dp, so the text spans 36 to 96dp.
        val nextStartOffset = (nextTab.left + nextTab.right - tabWidths[targetPage]) / 2
        // Width and start both use the same fraction, so the indicator moves and resizes together.
        indicatorWidth = lerp(currentWidth, tabWidths[targetPage], fraction)
        lerp(currentStartOffset, nextStartOffset, fraction)
    } ?: currentTab.left
    // Filling the row's width and aligning to the bottom start makes the x offset measured from
    // the row's left edge.
    this
        .fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = paddingStart)
        .width(indicatorWidth)
}

private fun myJobsLifecycleEventObserver(
    myJobsScope: CoroutineScope,
    pagerState: PagerState,
    reminderViewModel: ReminderViewModel,
    onScreenChanged: (MyJobsTab) -> Unit
): LifecycleEventObserver {
    // Both jobs live in the closure and are shared across lifecycle events, so a pause can cancel
    // what a resume started.
    var currentPageObserver: Job? = null
    var reminderJob: Job? = null

    val myJobsLifecycleEventObserver =
        LifecycleEventObserver { _, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                // Each resume starts a new collector. snapshotFlow emits the current page at once
                // and again on each change.
                currentPageObserver = myJobsScope.launch {
                    snapshotFlow {
                        pagerState.currentPage
                    }.map {
                        tabForPage(it)
                    }.onEach { reminderJob?.cancel() }.collect {
                        onScreenChanged(it)
                        it.trackScreenView()
                        reminderJob = launch {
                            reminderViewModel.clearReminderOnTimeOut(it)
                        }
                    }
                }
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                currentPageObserver?.cancel()
            }
        }

    return myJobsLifecycleEventObserver
}

/**
 * Waits 2000 ms before deleting. If the job is cancelled during the delay, the deletion never
 * runs.
 */
private suspend fun ReminderViewModel.clearReminderOnTimeOut(it: MyJobsTab) {
    delay(2000L)
    deleteReminders(it)
}

/**
 * The inverse of tabForPage, which keeps programmatic scrolls on the same page numbering as the
 * pager.
 */
private fun MyJobsTab.pageIndex(): Int =
    when (this) {
        MyJobsTab.SavedJobs -> 0
        MyJobsTab.AppliedJobs -> 1
    }

/**
 * Every page other than 0, including negative values, maps to AppliedJobs.
 */
private fun tabForPage(page: Int): MyJobsTab =
    if (page == 0) MyJobsTab.SavedJobs else MyJobsTab.AppliedJobs

/**
 * Logs the screen under the fragment class, using a separate Screen value for each tab.
 */
private fun MyJobsTab.trackScreenView() {
    when (this) {
        MyJobsTab.SavedJobs -> {
            trackScreenView(MyJobsFragment::class.java, Screen.SavedJobs)
        }

        MyJobsTab.AppliedJobs -> {
            trackScreenView(MyJobsFragment::class.java, Screen.AppliedJobs)
        }
    }
}
