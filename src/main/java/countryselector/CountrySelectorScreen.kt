/*
 * Renders the country selector: a scaffold whose top bar back button calls onBackPressed, with a
 * body chosen by the view state. Idle shows a loading screen. DisplayCountryList shows a lazy list
 * of country rows, with a loading overlay while a country switch runs. A non-null message adds a
 * snackbar host styled by its type, and the message is shown each time it changes, after which its
 * dismissal callback runs.
 */
package countryselector

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.snackbar.CustomSnackBarHost
import app.snackbar.SnackBarMessage
import app.theme.JoraPalette
import composables.showLoadingScreen
import kotlinx.coroutines.launch

@Composable
fun CountrySelectorScreen(
    viewState: CountrySelectorViewState,
    message: SnackBarMessage?,
    onBackPressed: () -> Unit
) {
    // Shared by the Scaffold and the message effect, so the snackbar shown below appears in this
    // scaffold's host.
    val scaffoldState = rememberScaffoldState()
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = { CountrySelectorTitle() },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        BackIcon()
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        snackbarHost = { hostState -> message?.let { CustomSnackBarHost(hostState, type = it.type) } },
        backgroundColor = MaterialTheme.colors.surface
    ) { padding ->
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            color = MaterialTheme.colors.background
        ) {
            when (viewState) {
                CountrySelectorViewState.Idle -> showLoadingScreen()
                is CountrySelectorViewState.DisplayCountryList -> {
                    LazyColumn(
                        contentPadding = padding
                    ) {
                        for (countryItem in viewState.countries) {
                            // Keys must be unique, so each siteId may appear only once in the
                            // list.
                            item(key = countryItem.siteId) {
                                CountryItemRow(countryItem)
                            }
                        }
                    }
                    // Emitted after the list inside the same surface, so it is drawn over the
                    // rows.
                    if (viewState.isSwitchCountryInProgress) showLoadingScreen(JoraPalette.loadingBackground)
                    val coroutineScope = rememberCoroutineScope()
                    val context = LocalContext.current
                    // Shows the pending message as a short snackbar, then notifies the message's callback
                    LaunchedEffect(message) {
                        // The job runs in the remembered scope rather than the effect's own, so a
                        // newer message does not cancel a snackbar already showing.
                        coroutineScope.launch {
                            message?.let {
                                scaffoldState.snackbarHostState.showSnackbar(
                                    context.resources.getString(it.message),
                                    duration = SnackbarDuration.Short
                                )
                                // showSnackbar suspends until the snackbar is dismissed or times
                                // out, so the callback runs only after that.
                                it.onSnackBarMessageDismissed()
                            }
                        }
                    }
                }
            }
        }
    }
}
