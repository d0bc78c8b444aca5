/*
 * Renders a profile screen from a ProfileResult. Loading shows a loading screen, and Error shows
 * an error screen whose retry calls the state's callback. Success shows a scrollable profile
 * inside a Scaffold, and any other result renders nothing. On success, a non-null snack bar
 * message both installs the custom snack bar host and is shown once, after which its dismissal
 * callback runs.
 */
package myprofile.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.snackbar.CustomSnackBarHost
import app.snackbar.SnackBarMessage
import composables.showErrorScreenWithRetry
import composables.showLoadingScreen
import kotlinx.coroutines.launch

/**
 * The Scaffold content lambda ignores its padding argument, so the unused-padding lint warning is
 * suppressed.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ViewProfileScreen(
    state: ProfileResult, snackBarMessage: SnackBarMessage?
) {
    when (state) {
        ProfileResult.Loading -> {
            showLoadingScreen()
        }
        is ProfileResult.Success -> {
            val scaffoldState = rememberScaffoldState()

            // The snack bar host is composed only while a message is present and takes its styling
            // type from that message.
            Scaffold(
                scaffoldState = scaffoldState, snackbarHost = {
                    snackBarMessage?.let { message -> CustomSnackBarHost(it, type = message.type) }
                }, backgroundColor = MaterialTheme.colors.surface
            ) { _ ->
                ProfileView(
                    Modifier
                        .padding(bottom = 16.dp)
                        .verticalScroll(rememberScrollState()),
                    state.data
                )
                val coroutineScope = rememberCoroutineScope()
                val context = LocalContext.current

                // The effect is keyed on the message, so it restarts only when a different message
                // arrives. showSnackbar suspends until the snack bar is dismissed or times out, so
                // the dismissal callback runs only after that.
                LaunchedEffect(snackBarMessage) {
                    coroutineScope.launch {
                        snackBarMessage?.also {
                            scaffoldState.snackbarHostState.showSnackbar(
                                context.resources.getString(it.message), duration = SnackbarDuration.Short
                            )
                            it.onSnackBarMessageDismissed()
                        }
                    }
                }
            }
        }
        is ProfileResult.Error -> showErrorScreenWithRetry(
            state.error, onRetryClicked = state.onRetryClick)
        else -> {

        }
    }
}
