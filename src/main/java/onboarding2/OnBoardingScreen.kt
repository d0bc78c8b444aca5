/*
 * Shows a three-page onboarding pager inside a Scaffold and reports each page change to the
 * caller. An external event flow drives navigation. Idle calls the country-change callback, Active
 * launches search results, Paused moves one page forward and Closed moves one page back. All three
 * pages receive the same pager state. Whenever errorEvent is non-null, its message is turned into
 * a string, shown as a short snackbar, and then its dismissal callback runs.
 */
package onboarding2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.snackbar.CustomSnackBarHost
import app.snackbar.SnackBarMessage
import app.state.StateHolder
import app.viewstate.AuthViewState
import app.viewstate.SearchLocationViewState
import app.viewstate.SearchViewState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import extensions.getFormattedStringFromList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import location.LocationResult2

@OptIn(ExperimentalPagerApi::class)
@Composable
fun OnBoardingScreen(
    authViewState: AuthViewState,
    searchKeywordsViewState: SearchViewState,
    searchLocationViewState: SearchLocationViewState,
    onPageChangeListener: (page: Int) -> Unit,
    onBoardingEvent: Flow<StateHolder>,
    onCountryChangeClicked: () -> Unit,
    jobTitle: String,
    typicalLocation: String,
    launchSearchResults: () -> Unit,
    onLocationUpdateReceived: (location: LocationResult2) -> Unit,
    errorEvent: SnackBarMessage?
) {
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()

    LaunchedEffect(pagerState) {
        // snapshotFlow emits the page when collection starts, and again each time currentPage
        // changes, so the listener also receives the initial page 0.
        snapshotFlow { pagerState.currentPage }.collect {
            onPageChangeListener(pagerState.currentPage)
        }
    }

    // Keyed on Unit, so collection starts once and is not restarted when this composable
    // recomposes with new arguments.
    LaunchedEffect(Unit) {
        onBoardingEvent.collect {
            // Paused scrolls inside the collector, so collection waits until that scroll finishes.
            // Closed launches its scroll in a separate coroutine, so collection continues at once.
            // For example, on page 1 Paused goes to page 2 and Closed goes to page 0.
            when (it) {
                is StateHolder.Idle -> onCountryChangeClicked()
                is StateHolder.Active -> launchSearchResults()
                is StateHolder.Paused -> pagerState.scrollToPage(pagerState.currentPage + 1)
                is StateHolder.Closed -> {
                    scope.launch { pagerState.scrollToPage(pagerState.currentPage - 1) }
                }
            }
        }
    }

    val scaffoldState = rememberScaffoldState()

    // The custom snackbar host is only composed while errorEvent is non-null. Otherwise the slot
    // stays empty.
    Scaffold(scaffoldState = scaffoldState,
        snackbarHost = { hostState ->
            @Suppress("NAME_SHADOWING") errorEvent?.let { es: SnackBarMessage ->
                CustomSnackBarHost(
                    hostState = hostState, icon = es.icon, type = es.type
                )
            }
        }, backgroundColor = MaterialTheme.colors.background) {
        Box(modifier = Modifier
            .padding(it)
            .fillMaxSize()) {
            // The count of 3 must match the page branches 0, 1 and 2 below.
            HorizontalPager(
                count = 3, modifier = Modifier.fillMaxSize(), state = pagerState
            ) { page ->
                when (page) {
                    0 -> {
                        AuthenticationPage(
                            authViewState = authViewState, pagerState = pagerState
                        )
                    }

                    1 -> {
                        renderSearchKeywordsPage(
                            viewState = searchKeywordsViewState, pagerState = pagerState
                        )
                    }

                    2 -> {
                        SearchLocationPage(
                            searchLocationViewState,
                            jobTitle,
                            typicalLocation,
                            pagerState,
                            launchSearchResults,
                            onLocationUpdateReceived
                        )
                    }
                }
            }
            // Drawn after the pager in the same Box, so the indicator sits on top of the pages at
            // the bottom centre.
            HorizontalPagerIndicator(
                pagerState = pagerState, modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp),
                activeColor = MaterialTheme.colors.primary
            )
        }

        // Read here in composition because composition locals cannot be read inside the effect's
        // coroutine.
        val context = LocalContext.current

        // Keyed on errorEvent, so each new message object restarts the effect. When args are
        // present, the message resource is formatted with them; otherwise it is read as a plain
        // string. showSnackbar suspends until the snackbar is dismissed or times out, so
        // onSnackBarMessageDismissed runs only afterwards.
        LaunchedEffect(errorEvent) {
            scope.launch {
                errorEvent?.let { es: SnackBarMessage ->

                    val value: String = if (es.arg.isNotEmpty()) context.getFormattedStringFromList(
                        es.message, es.arg
                    )
                        .toString() else context.resources.getString(es.message)
                    scaffoldState.snackbarHostState.showSnackbar(
                        message = value,
                        duration = SnackbarDuration.Short
                    )
                    es.onSnackBarMessageDismissed()
                }
            }
        }
    }
}
