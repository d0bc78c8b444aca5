/*
 * Renders the location step of an onboarding pager: a title, a country message, a search field, an
 * optional example location, a current-location row, a scrolling suggestion list and a search
 * button at the bottom. All screen state comes from SearchLocationViewState, which supplies the
 * field, suggestions, location resource and country flag. User actions go back to that state's
 * callbacks for clearing, changing country, picking a suggestion and using the current location.
 * The title's job-title link scrolls the shared PagerState back one page, and the button calls
 * launchSearchResults.
 */
package onboarding2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.snackbar.AndroidLocationRowItemView
import app.snackbar.TextWithHyperlinks
import com.dorvodex.android.sgjobsdb.R
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.launch
import location.LocationResult2
import ui.component.PrimaryButton
import app.viewstate.SearchLocationViewState
import theme.asTitle
import theme.primaryText
import theme.secondaryText

@OptIn(ExperimentalPagerApi::class)
@Composable
fun SearchLocationPage(
    viewState: SearchLocationViewState,
    jobTitle: String,
    typicalLocation: String,
    pagerState: PagerState,
    launchSearchResults: () -> Unit,
    onLocationUpdateReceived: (LocationResult2) -> Unit
) {
    Column(modifier = Modifier
        .padding(16.dp)
        .fillMaxSize()) {
        // The weight with fill = true gives this column all height left after the button, so the
        // button stays pinned to the bottom however much content sits above it.
        Column(modifier = Modifier
            .fillMaxWidth()
            .weight(1f, fill = true)) {
            SearchLocationTitle(jobTitle = jobTitle, pagerState = pagerState)
            SearchLocationMessage(viewState = viewState)

            // Whether the clear icon appears is decided from searchTextField.state.value each time
            // this composes, so it tracks the field's current text rather than a separately stored
            // flag.
            SearchTextField(
                Modifier,
                stringResource(id = R.string.search_location_hint),
                viewState.searchTextField,
                false,
                ImeAction.Search,
                keyboardType = KeyboardType.Text,
                leadingIcon = {},
                // The clear button is only shown while the field has text
                trailingIcon = if (viewState.searchTextField.state.value.isNotEmpty()) {
                    {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_clear_text),
                            contentDescription = stringResource(id = R.string.action_delete),
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .clickable { viewState.onClearSearchClicked() }
                        )
                    }
                } else null
            )

            // The example hint appears only for a non-empty typicalLocation, which is inserted
            // into the resource string; an empty string drops the line entirely.
            if (typicalLocation.isNotEmpty()) {
                val exampleMessage =
                    stringResource(id = R.string.onboarding_location_example, typicalLocation)
                Text(
                    text = exampleMessage,
                    style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.secondaryText),
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp)
                )
            }

            // Location results from this row go straight to the caller's onLocationUpdateReceived,
            // while taps are reported to the view state's onCurrentLocationClicked.
            AndroidLocationRowItemView(
                onLocationUpdateReceived = onLocationUpdateReceived,
                onCurrentLocationClicked = viewState.onCurrentLocationClicked
            )

            // This list scrolls on its own inside the weighted area, and rememberScrollState keeps
            // its position across recompositions; every suggestion is composed at once rather than
            // lazily.
            Column(modifier = Modifier
                .padding(vertical = 8.dp)
                .verticalScroll(rememberScrollState())) {
                viewState.suggestions.forEach {
                    SearchLocationSuggestionItem(suggestion = it, viewState)
                }
            }
        }

        // The test tag lets UI tests find the button through semantics.
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 16.dp)
                .semantics { testTag = "searchActionButton" },
            onClick = launchSearchResults,
            content = { Text(text = stringResource(id = R.string.action_search)) }
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun SearchLocationTitle(jobTitle: String, pagerState: PagerState) {
    // The scope is bound to this composable, so a scroll launched from the link is cancelled if
    // the title leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // isNotBlank sends whitespace-only titles such as "   " to the fallback message, not just
    // empty ones.
    if (jobTitle.isNotBlank()) {
        val searchTitle = stringResource(id = R.string.onboarding_location_title, jobTitle)
        TextWithHyperlinks(
            text = searchTitle,
            links = arrayOf(jobTitle to {
                coroutineScope.launch {
                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                }
            }),
            style = MaterialTheme.typography.h2.asTitle().copy(color = MaterialTheme.colors.primaryText),
            textAlign = TextAlign.Start
        )
    } else {
        val missingTitleMessage = stringResource(id = R.string.onboarding_location_title_no_keywords)
        Text(
            text = missingTitleMessage,
            style = MaterialTheme.typography.h2.asTitle(),
            modifier = Modifier.paddingFromBaseline(top = 16.dp)
        )
    }
}

@Composable
private fun SearchLocationMessage(viewState: SearchLocationViewState) {
    // viewState.location is a string resource id, so it is resolved first and the resulting name
    // is inserted into the description.
    val location = stringResource(id = viewState.location)
    val descriptionMessage = stringResource(id = R.string.onboarding_location_message, location)
    // With multiple countries the location name becomes a link to onChangeCountryClicked;
    // otherwise the same sentence and padding are shown without a link.
    if (viewState.supportsMultipleCountries) {
        TextWithHyperlinks(
            modifier = Modifier.padding(vertical = 16.dp),
            text = descriptionMessage,
            links = arrayOf(location to viewState.onChangeCountryClicked),
            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.primaryText),
            textAlign = TextAlign.Start
        )
    } else {
        Text(
            text = descriptionMessage,
            style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.primaryText),
            modifier = Modifier.padding(vertical = 16.dp)
        )
    }
}

/**
 * heightIn(min = 48.dp) keeps each row at least 48dp tall even for short text, and a tap passes
 * the exact suggestion string to onSuggestionSelected.
 */
@Composable
fun SearchLocationSuggestionItem(suggestion: String, viewState: SearchLocationViewState) {
    Text(
        text = suggestion,
        style = MaterialTheme.typography.body1,
        modifier = Modifier
            .heightIn(min = 48.dp)
            .padding(vertical = 8.dp)
            .clickable { viewState.onSuggestionSelected.invoke(suggestion) }
    )
}
