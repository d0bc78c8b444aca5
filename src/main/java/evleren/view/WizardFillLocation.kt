/*
 * Renders the location step of a wizard as a scaffold with an app bar, a progress bar and a
 * scrollable body that collects a place name. All data and callbacks come from a
 * LocationViewState. The body keeps its own copy of the typed text, forwards each edit through
 * onValueChanged and replaces that copy when a suggestion is picked through onValueSelected. The
 * country line, hint and suggestions list each appear only when the state carries data for them,
 * and the text field takes focus when the body first appears.
 */
package evleren.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.common.presentation.Tracker
import com.dorvodex.android.features.evleren.presentation.WizardLocationFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R
import app.snackbar.SuggestionsView
import app.snackbar.TextWithHyperlinks
import app.snackbar.topAppBar
import app.theme.hintColor
import app.theme.textColor
import app.theme.titleStyle

@Composable
fun WizardFillLocation(state: LocationViewState) {
    // Track the screen view whenever the screen is resumed
    Tracker(onResume = {
        trackScreenView(WizardLocationFragment::class.java, Screen.EvleRenLocation)
    })
    // The scaffold hands its content padding to the body, so the body starts below the two-part
    // top bar instead of underneath it.
    Scaffold(
        topBar = {
            Column {
                topAppBar(
                    onBack = state.onGoBack,
                    actions = FillLocationComposables.topBarContent
                )
                // Progress is fixed at one third, so the bar is about 33% filled whatever the user
                // enters.
                LinearProgressIndicator(
                    progress = 1f / 3,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        },
        content = { paddingValues ->
            FillLocationBody(state, paddingValues)
        }
    )
}

@Composable
fun FillLocationBody(state: LocationViewState, paddingValues: PaddingValues) {
    // Remembered so that the same requester survives recomposition; the TextField attaches it, and
    // the effect at the end of the body uses it.
    val focusRequester = remember { FocusRequester() }
    Column (
        modifier = Modifier
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // Remembered without keys, so state.value is read only on first composition. Later changes
        // to state.value do not overwrite the text; the field changes only through typing or
        // picking a suggestion.
        var textValue by remember { mutableStateOf(TextFieldValue(text = state.value)) }
        Spacer(modifier = Modifier.height(44.dp))
        Text(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            text = stringResource(R.string.evleRen_wizard_location_title),
            style = MaterialTheme.typography.h5.titleStyle()
        )
        Spacer(modifier = Modifier.height(24.dp))
        // state.location is used as a string resource id, and a negative value hides the country
        // line.
        if (state.location >= 0) CountrySelector(state)
        Spacer(modifier = Modifier.height(32.dp))
        // On each edit the local value is updated first, so the field echoes the keystroke. Only
        // the plain text, without selection, is then passed to the state.
        TextField(
            value = textValue,
            modifier = Modifier
                .focusRequester(focusRequester)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            placeholder = {
                Text(text = stringResource(R.string.evleRen_wizard_location_placeholder))
            },
            leadingIcon = {
                Icon(Icons.Default.Search, contentDescription = null)
            },
            trailingIcon = {
                if (state.isLoadingSuggestions) CircularProgressIndicator(modifier = Modifier.size(24.dp, 24.dp))
            },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            ),
            onValueChange = {
                textValue = it
                state.onValueChanged.invoke(it.text)
            }
        )

        // The hint and the suggestions share the top-start corner of this Box. When both are
        // non-empty, the suggestions are drawn later and sit over the hint.
        Box(modifier = Modifier.wrapContentHeight()) {
            if (state.hint.isNotEmpty()) Text(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 24.dp, top = 16.dp, end = 24.dp),
                text = stringResource(R.string.evleRen_wizard_location_hint, state.hint),
                color = MaterialTheme.colors.hintColor,
                style = MaterialTheme.typography.body2
            )

            if (state.suggestions.isNotEmpty()) SuggestionsView(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp),
                suggestions = state.suggestions,
                showAttribution = false
            ) {
                state.onValueSelected(it)
                // Needed because the field shows only the local value. The cursor goes after the
                // last character: for "Berlin", TextRange(6) puts it at the end, so further typing
                // appends.
                textValue = TextFieldValue(it.suggestionText, TextRange(it.suggestionText.length))
            }
        }
    }
    // Keyed on Unit, so focus is requested once when the body enters composition. The effect runs
    // after the composition is applied, when the focusRequester modifier is already attached.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}

/**
 * Resolves the location name once and puts it into the subtitle. When onChangeLocation is set, the
 * name becomes a link that invokes it; otherwise the same text is drawn plain in the theme text
 * colour.
 */
@Composable
private fun CountrySelector(state: LocationViewState) = stringResource(state.location).let { location ->
    if (state.onChangeLocation != null) {
        TextWithHyperlinks(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = stringResource(R.string.evleRen_wizard_location_subtitle, location),
            links = arrayOf(location to state.onChangeLocation)
        )
    } else Text(
        modifier = Modifier.padding(horizontal = 24.dp),
        text = stringResource(R.string.evleRen_wizard_location_subtitle, location),
        color = MaterialTheme.colors.textColor,
        style = MaterialTheme.typography.body2
    )
}
