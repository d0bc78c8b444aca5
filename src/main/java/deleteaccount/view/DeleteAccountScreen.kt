/*
 * Shows the account-deletion flow in Compose, choosing between a text-entry form and a completion
 * message from the view model's current state. DeleteAccountScreen builds the scaffold and shares
 * its snackbar host through a composition local, which the form reads to report errors. Input
 * flows one way: the text field and button call into the view model, and the form redraws from the
 * EnterTextToDelete state it gets back, covering entered text, button enablement, loading overlay,
 * confirmation dialog and error message. Once an error snackbar finishes, the form calls
 * clearError on the model.
 */
package deleteaccount.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.JoraPalette
import composables.showLoadingScreen
import com.dorvodex.android.features.deleteaccount.presentation.DeleteAccountViewModel
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.launch

// Gives nested composables access to the screen's snackbar host.
private val SnackbarHostLocal = compositionLocalOf<SnackbarHostState> { error("No SnackbarHostState provided") }

/**
 * Reads model.state on each composition and picks the body content from its case: Deleted shows
 * the completion message, and EnterTextToDelete passes that same state object on to the form.
 */
@Composable
fun DeleteAccountScreen(model: DeleteAccountViewModel = viewModel()) {
    val scaffoldState = rememberScaffoldState()
    // The provider has to wrap the Scaffold so that SnackbarHostLocal.current inside the form
    // resolves; without it, reading the local runs the default factory, which throws.
    CompositionLocalProvider(
        SnackbarHostLocal provides scaffoldState.snackbarHostState
    ) {
        // The scaffold's inner paddings are passed down so each body applies them as its top and
        // bottom padding.
        Scaffold(scaffoldState = scaffoldState) { paddings ->
            when (val state : DeleteAccountViewModel.ViewState = model.state) {
                DeleteAccountViewModel.ViewState.Deleted -> DeletionComplete(paddings)
                is DeleteAccountViewModel.ViewState.EnterTextToDelete -> EnterTextToDelete(model, state, paddings)
            }
        }
    }
}

/**
 * Uses the same margins, background and scroll as the form, so the screen keeps its layout when
 * the state switches to Deleted.
 */
@Composable
fun DeletionComplete(paddingValues: PaddingValues) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(
                start = dimensionResource(id = R.dimen.screen_horizontal_margin),
                top = paddingValues.calculateTopPadding(),
                end = dimensionResource(id = R.dimen.screen_horizontal_margin),
                bottom = paddingValues.calculateBottomPadding(),
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.delete_confirm_message),
            modifier = Modifier.padding(
                top = 24.dp,
                bottom = 40.dp,
            ),
        )
    }
}

@Composable
fun EnterTextToDelete(
    model: DeleteAccountViewModel,
    state: DeleteAccountViewModel.ViewState.EnterTextToDelete,
    paddingValues: PaddingValues
) {
    val context = LocalContext.current
    // Inserts the expected-value string into the hint template; keying remember on context means
    // both string lookups run again only when the context changes.
    val hint: String = remember(context) {
        context.getString(R.string.delete_input_hint, context.getString(R.string.delete_input_expected_value))
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
            .padding(
                start = dimensionResource(id = R.dimen.screen_horizontal_margin),
                top = paddingValues.calculateTopPadding(),
                end = dimensionResource(id = R.dimen.screen_horizontal_margin),
                bottom = paddingValues.calculateBottomPadding(),
            )
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.delete_action),
            modifier = Modifier.padding(
                top = 24.dp,
                bottom = 40.dp,
            ),
        )
        // The field only shows what the state holds: each keystroke goes to model.onTextChanged,
        // and the new text appears once the model publishes a state with an updated enteredText.
        TextField(
            value = state.enteredText,
            onValueChange = { newValue -> model.onTextChanged(newValue) },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(text = hint) },
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None
            )
        )
        Spacer(modifier = Modifier.height(56.dp))
        // The button does not delete anything itself; showConfirmation asks the model to show the
        // dialog, which is drawn below while isConfirmationDialogShowing is true.
        Button(
            onClick = model::showConfirmation,
            modifier = Modifier.align(Alignment.CenterHorizontally),
            enabled = state.isButtonEnabled,
            colors = ButtonDefaults.textButtonColors(
                contentColor = MaterialTheme.colors.primary,
            ),
            content = { Text(text = stringResource(R.string.delete_action)) }
        )
    }
    // Shown while isLoading is true, during which the form stays in the composition.
    if (state.isLoading)
        showLoadingScreen(color = JoraPalette.loadingBackground)
    if (state.isConfirmationDialogShowing)
        ConfirmAccountDeletionDialog(model)
    val snackbarHostState = SnackbarHostLocal.current
    val scope = rememberCoroutineScope()
    // The effect restarts each time errorMessageResId changes, and a null id shows nothing.
    // Because clearError runs only after showSnackbar returns, the same resource id can be
    // reported again later without the key staying unchanged.
    LaunchedEffect(state.errorMessageResId) {
        // The snackbar runs in the composition scope, so a new message does not cancel the current one.
        scope.launch {
            state.errorMessageResId?.let {
                // showSnackbar suspends until the snackbar is dismissed or times out, so
                // clearError waits for it.
                snackbarHostState.showSnackbar(context.getString(it))
                model.clearError()
            }
        }
    }
}
