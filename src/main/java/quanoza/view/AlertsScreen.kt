/*
 * Renders the alerts screen as a scaffold with a centred title bar and a body picked from the view
 * model's current state. Each state maps to exactly one body: a loading screen, an error screen
 * with retry, an empty screen offering a search, the alerts content, or the unauthenticated
 * screen. Retry and search taps call handlers on the state object itself, so user actions travel
 * back through the state rather than through the screen.
 */
package quanoza.view

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.topBarContent
import app.theme.withFontStyleC
import auth2.UnauthenticatedScreen
import com.dorvodex.android.features.quanoza.presentation.AlertsViewModel
import com.dorvodex.android.sgjobsdb.R
import composables.EmptyScreen
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen

@Composable
fun AlertsScreen(model: AlertsViewModel = viewModel()) {
    Scaffold(
            topBar = {
                TopAppBar(backgroundColor = MaterialTheme.colors.surface) {
                    // The title fills the full bar width, so centred text alignment places it in
                    // the middle of the bar.
                    Text(
                            text = stringResource(id = R.string.my_alerts),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.topBarContent,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.h6.withFontStyleC()
                    )
                }
            }
    ) { paddingValues ->
        when (val state = model.state) {
            // Only the content branch is given the scaffold's padding; the other bodies are drawn
            // without it.
            AlertsViewModel.ViewState.Loading -> showLoadingScreen()
            is AlertsViewModel.ViewState.Error -> showErrorScreenWithRetry(
                state.errorType, { state.onRetryClicked() }
            )
            is AlertsViewModel.ViewState.Empty ->
                EmptyScreen(
                    iconResId = R.drawable.illust_alerts_emptystate,
                    titleResId = R.string.havent_saved_searches,
                    messageResId = R.string.empty_searches_message,
                    doOnSearchJob = { state.onSearchClicked() }
                )
            is AlertsViewModel.ViewState.Content -> AlertsContent(state, paddingValues)
            is AlertsViewModel.ViewState.Unauthenticated -> UnauthenticatedScreen(state.viewState)
        }
    }
}
