/*
 * Shows saved and applied jobs as a two-page swipeable pager under a scrollable tab row. The tab
 * row's indicator is sized and centred to each tab's measured text, and a tab can carry a dot
 * badge taken from reminder state. The pager's current page is the one source of truth for the
 * selected tab: tab taps and tab requests from the view model only scroll the pager. While the
 * screen is resumed, each page change is reported to the view model and recorded as a screen view.
 * After the page has stayed put for two seconds, the reminder view model is told that tab was
 * seen. Text layout writes widths into a shared state list that the indicator modifier reads.
 */
package com.dorvodex.android.features.myjobs.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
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
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.myjobs.presentation.MyJobsFragment
import com.dorvodex.android.features.myjobs.presentation.viewmodel.MyJobsViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.ReminderViewModel
import com.dorvodex.android.sgjobsdb.R
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import myjobs.MyJobsTab
import myjobs.MyJobsTab.AppliedJobs
import myjobs.MyJobsTab.SavedJobs

/**
 * Hosts the pager, wires the tab header to it, and ties page tracking to the lifecycle owner.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MyJobsScreenView(
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    reminderViewModel: ReminderViewModel = viewModel(),
    paddingValues: PaddingValues,
    myJobsViewModel: MyJobsViewModel = viewModel(),
) {
    val pagerState = rememberPagerState()
    val coroutineScope = rememberCoroutineScope()
    val selectedTab = myJobsViewModel.selectedTab

    // Keyed on the requested tab, so it runs again whenever the request changes. The request is
    // cleared once the pager has jumped, so each request is used once.
    LaunchedEffect(selectedTab) {
        selectedTab?.let {
            // Jumps without animation, and the lifecycle observer's page flow still sees the
            // change.
            pagerState.scrollToPage(MyJobsScreenKt_TabRouter(it))
            myJobsViewModel.clearSelectedTab()
        }
    }

    // List order must match page indices, because page 0 maps to SavedJobs and page 1 to
    // AppliedJobs here, in the router and in tabForPage. Its size also sets the pager's page
    // count.
    val tabTitles: List<String> = listOf(
        stringResource(id = R.string.saved),
        stringResource(id = R.string.applied)
    )

    // A lifecycle registry brings a newly added observer up to its current state, so adding it
    // while resumed still delivers ON_RESUME. Removing it on dispose keeps the observer from
    // outliving the composition or a replaced owner.
    DisposableEffect(lifecycleOwner) {
        val observer = myJobsLifecycleEventObserver(
            coroutineScope,
            pagerState,
            reminderViewModel
        ) { tab ->
            myJobsViewModel.onTabChanged(tab)
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    Column(
        modifier = Modifier
            .padding(paddingValues = paddingValues)
    ) {
        TabHeader(
            pagerState = pagerState,
            tabTitles = tabTitles,
            coroutineScope = coroutineScope,
            reminderViewModel = reminderViewModel
        )
        HorizontalPager(
            count = tabTitles.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState
        ) { page ->
            MyJobPages(page)
        }
    }
}

/**
 * Draws the tab row and shares the tabWidths list between the titles, which write it, and the
 * indicator, which reads it.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun TabHeader(
    pagerState: PagerState,
    tabTitles: List<String>,
    coroutineScope: CoroutineScope,
    reminderViewModel: ReminderViewModel
) {
    // Reading the state's value here makes the header recompose when either reminder flag changes.
    val reminderState = reminderViewModel.enableReminderState.value
    // Starts with one 0.dp entry per title, and text layout fills these in. remember has no key,
    // so the list keeps the size it had on first composition.
    val tabWidths = remember {
        mutableStateListOf<Dp>().apply {
            repeat(tabTitles.size) { add(0.dp) }
        }
    }
    val density = LocalDensity.current

    // An empty divider replaces the row's default divider line.
    ScrollableTabRow(
        selectedTabIndex = pagerState.currentPage,
        modifier = Modifier.fillMaxWidth(),
        backgroundColor = MaterialTheme.colors.surface,
        edgePadding = 16.dp,
        indicator = { tabPositions ->

            TabRowDefaults.Indicator(
                modifier = Modifier
                    .pagerTabTextIndicatorOffset(
                        pagerState,
                        tabPositions,
                        tabWidths
                    ),
                height = 4.dp,
                color = MaterialTheme.colors.primary,
            )
        },
        divider = {}
    ) {

        // Only indices 0 and 1 get a title in the when below, and any further index would render a
        // tab with no text.
        tabTitles.forEachIndexed { tabIndex, title ->
            Tab(
                selected = pagerState.currentPage == tabIndex,

                onClick = {
                    coroutineScope.launch {
                        // Animates to the tapped page, and the resulting page change reaches the
                        // view model through the observer's flow rather than from here.
                        pagerState.animateScrollToPage(page = tabIndex)
                    }
                },
                text = {
                    when (tabIndex) {
                        0 -> CompositeTabTitle(
                            title = title,
                            tabWidths = tabWidths,
                            tabIndex = tabIndex,
                            density = density,
                            badged = reminderState.isSavedReminderEnabled
                        )
                        1 -> CompositeTabTitle(
                            title = title,
                            tabWidths = tabWidths,
                            tabIndex = tabIndex,
                            density = density,
                            badged = reminderState.isAppliedReminderEnabled
                        )
                    }
                }
            )
        }
    }
}

/**
 * job and reminderJob are captured by the returned observer, so they persist across lifecycle
 * events for as long as the observer lives.
 */
@OptIn(ExperimentalPagerApi::class)
private fun myJobsLifecycleEventObserver(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    reminderViewModel: ReminderViewModel,
    onTabChanged: (tab: MyJobsTab) -> Unit
): LifecycleEventObserver {
    var job: Job? = null
    var reminderJob: Job? = null
    return LifecycleEventObserver { _: LifecycleOwner, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // snapshotFlow emits the current page first and then each distinct change. Every
                // resume therefore reports the current tab and records a screen view again.
                job = coroutineScope.launch {
                    snapshotFlow { pagerState.currentPage }
                        .map { tabForPage(it) }
                        .onEach { reminderJob?.cancel() }
                        .collect { tab ->
                            onTabChanged(tab)
                            trackScreen(tab)
                            // Launched in the collecting coroutine's scope, so cancelling job on
                            // pause also cancels a pending clear. The onEach above cancels the
                            // previous timer, so leaving a tab within two seconds keeps its
                            // reminder.
                            reminderJob = launch {
                                clearReminderOnTimeOut(reminderViewModel = reminderViewModel, tab = tab)
                            }
                        }
                }
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Stops page tracking while paused, and the next resume starts a new collection.
                job?.cancel()
            }
            else -> Unit
        }
    }
}

/**
 * Inverse of tabForPage for the two tabs, and the when must cover every MyJobsTab value.
 */
private fun MyJobsScreenKt_TabRouter(selectedTab: MyJobsTab) = when (selectedTab) {
    SavedJobs -> 0
    AppliedJobs -> 1
}

/**
 * Any page other than 0 maps to AppliedJobs.
 */
private fun tabForPage(page: Int): MyJobsTab = if (page == 0) SavedJobs else AppliedJobs

/**
 * The delay can be cancelled, so onSelectTab runs only if the coroutine survives the full 2000 ms.
 */
private suspend fun clearReminderOnTimeOut(reminderViewModel: ReminderViewModel, tab: MyJobsTab) {
    delay(2000)
    reminderViewModel.onSelectTab(tab)
}

@Composable
private fun MyJobPages(page: Int) {
    Column(modifier = Modifier.fillMaxSize()) {
        when (tabForPage(page)) {
            // Each page gets its view model from viewModel(), scoped to the current view model
            // store owner.
            SavedJobs -> SavedJobsScreen(viewModel())
            AppliedJobs -> AppliedJobsScreen(viewModel())
        }
    }
}

/**
 * Picks the badged or plain title, and both record their text width at the same index.
 */
@Composable
private fun CompositeTabTitle(
    title: String,
    tabWidths: SnapshotStateList<Dp>,
    tabIndex: Int,
    density: Density,
    badged: Boolean
) {
    if (badged) {
        BadgedTabTitle(
            title = title,
            tabWidths = tabWidths,
            tabIndex = tabIndex,
            density = density
        )
    } else {
        TabTitle(
            title = title,
            tabWidths = tabWidths,
            tabIndex = tabIndex,
            density = density
        )
    }
}

@Composable
private fun TabTitle(
    title: String,
    tabWidths: SnapshotStateList<Dp>,
    tabIndex: Int,
    density: Density
) {
    // Stores the laid-out text width in Dp. For example, 180 px at density 2.0 stores 90.dp.
    Text(
        text = title,
        style = MaterialTheme.typography.button,
        onTextLayout = { tabWidths[tabIndex] = with(density) { it.size.width.toDp() } }
    )
}

@Composable
private fun BadgedTabTitle(
    title: String,
    tabWidths: SnapshotStateList<Dp>,
    tabIndex: Int,
    density: Density
) {
    // The badge is an empty Text drawn as an 8 dp circle in the error colour, because a 50 percent
    // corner radius rounds the square into a circle.
    BadgedBox(
        badge = {
            Text(
                text = "", style = MaterialTheme.typography.button,
                modifier = Modifier
                    .size(8.dp)
                    .background(
                        color = MaterialTheme.colors.error,
                        shape = RoundedCornerShape(50)
                    )
            )
        }
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.button,
            onTextLayout = {
                tabWidths[tabIndex] = with(density) {
                    // Measures only the title text, so the badge does not widen the indicator.
                    it.size.width.toDp()
                }
            }
        )
    }
}

/**
 * Positions and sizes the indicator from pager scroll state plus the measured text widths, and it
 * must be given tabWidths with one entry per tab position.
 */
@ExperimentalPagerApi
fun Modifier.pagerTabTextIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
    tabWidths: List<Dp>
): Modifier = composed {
    // With no pages, the modifier is returned unchanged.
    if (pagerState.pageCount == 0) return@composed this

    // Clamps the current page to the last tab so the lookups below stay in range.
    val currentIndex = minOf(tabPositions.lastIndex, pagerState.currentPage)
    val currentTab: TabPosition = tabPositions[currentIndex]
    val currentWidth = tabWidths[currentIndex]
    val targetPage = pagerState.targetPage
    // getOrNull gives null when the target page has no tab position, and the indicator then skips
    // blending.
    val targetTab = tabPositions.getOrNull(targetPage)
    var indicatorWidth = currentWidth
    // Centres the indicator under the tab text, moving toward the target tab while swiping
    val targetOffset: Dp = if (targetTab != null) {
        val distance = abs(targetPage - pagerState.currentPage)
        // Scales the page offset by the number of pages being crossed and keeps the larger of that
        // distance and 1, so it never divides by zero.
        val fraction = abs(pagerState.currentPageOffset / maxOf(distance, 1))
        indicatorWidth = lerp(currentWidth, tabWidths[targetPage], fraction)
        // Example: moving from tab 0 to tab 1 with currentPageOffset 0.5 gives a fraction of 0.5.
        // Suppose tab 0 spans 16..116 with 60 dp of text and tab 1 spans 116..216 with 80 dp of
        // text. The start offset is 36 and the end offset is 126, so the indicator sits at 81 dp
        // with a width of 70 dp.
        lerp(
            (currentTab.left + currentTab.right - currentWidth) / 2,
            (targetTab.left + targetTab.right - tabWidths[targetPage]) / 2,
            fraction
        )
    } else {
        // Without a target tab, the indicator aligns to the tab's left edge with the current text
        // width rather than being centred.
        currentTab.left
    }

    // The width blends from the current to the target tab's text width, as the offset does.
    fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = targetOffset)
        .width(indicatorWidth)
}

/**
 * Records a screen view attributed to MyJobsFragment, with the screen value matching the tab.
 */
private fun trackScreen(tab: MyJobsTab) = when (tab) {
    SavedJobs -> trackScreenView(
        MyJobsFragment::class.java,
        com.dorvodex.android.ng.domain.Screen.SavedJobs
    )
    AppliedJobs -> trackScreenView(
        MyJobsFragment::class.java,
        com.dorvodex.android.ng.domain.Screen.AppliedJobs
    )
}
