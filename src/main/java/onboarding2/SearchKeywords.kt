/*
 * Renders the onboarding page where the user picks search keywords, choosing what to draw from the
 * view state: a SearchKeywords state gets the full screen, Initial gets the loading screen, and
 * any other state draws nothing. The screen stacks a title, a message, a search field and a
 * scrollable list of popular keywords in a weighted column above a Next button. User actions are
 * not handled here but forwarded to callbacks held by the SearchKeywords state: selecting a
 * keyword, clearing the field and changing country. The Next button advances the PagerState shared
 * with the caller by one page.
 */
package onboarding2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.snackbar.TextWithHyperlinks
import app.theme.emphasized
import app.theme.keywordText
import app.theme.linkText
import app.viewstate.PopularKeyword
import app.viewstate.SearchViewState
import app.viewstate.SearchViewState.SearchKeywords
import app.viewstate.SearchViewState.Initial
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import composables.showLoadingScreen
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.launch
import ui.component.PrimaryButton

/**
 * Heading for the popular keyword list, drawn only when that list has entries.
 */
@Composable
private fun renderPopularHeader(): Unit = Text(
    modifier = Modifier.padding(top = 24.dp),
    style = MaterialTheme.typography.bodyLarge,
    text = stringResource(R.string.onboarding_popular_keywords_header)
)

/**
 * The row passes its list position along with the keyword text to onPopularKeywordSelected, and
 * the same index goes into the test tag, so the third keyword is tagged
 * "popularSearchKeywordItem_2".
 */
@Composable
fun renderPopularItem(index: Int, popularKeyword: PopularKeyword, viewState: SearchKeywords) =
    Text(
        modifier = Modifier
            .padding(vertical = 8.dp)
            .clickable { viewState.onPopularKeywordSelected(index, popularKeyword.keyword) }
            .semantics { testTag = "popularSearchKeywordItem_$index" },
        color = MaterialTheme.colorScheme.keywordText,
        style = MaterialTheme.typography.bodyLarge,
        text = popularKeyword.keyword
    )

/**
 * The else branch yields Unit, so states other than SearchKeywords and Initial leave this page
 * blank.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun renderSearchKeywordsPage(viewState: SearchViewState, pagerState: PagerState) = when (viewState) {
    is SearchKeywords -> renderSearchKeywordsScreen(viewState = viewState, pagerState = pagerState)
    is Initial -> showLoadingScreen()
    else -> Unit
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun renderSearchKeywordsScreen(viewState: SearchKeywords, pagerState: PagerState) {
    // animateScrollToPage suspends, so the click handler launches it in a scope tied to this
    // composable, which is cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    Column(modifier = Modifier
        .padding(16.dp)
        .fillMaxSize()
    ) {
        // weight(1f) gives this column all the height the Next button does not use, which keeps
        // the button pinned to the bottom.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .semantics { testTag = "onBoardingSearchKeywordsColumn" }) {
            renderKeywordsTitle(viewState)
            Text(
                modifier = Modifier.padding(vertical = 16.dp),
                style = MaterialTheme.typography.bodyMedium,
                text = stringResource(R.string.onboarding_keywords_message)
            )
            // The field is bound to viewState.searchTextField, whose state.value is also read
            // below to decide whether the clear icon appears.
            SearchTextField(modifier = Modifier,
                hint = stringResource(R.string.onboarding_keywords_hint),
                value = viewState.searchTextField,
                isError = false,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done,
                leadingIcon = {
                    Icon(imageVector = Icons.Default.Search, contentDescription = null)
                },
                // The clear icon is only shown while the field has text
                trailingIcon = if (viewState.searchTextField.state.value.isNotEmpty()) {
                    {
                        // Tapping only calls onClearSearchClicked, and the icon goes away on the
                        // next recomposition if that callback leaves the field empty.
                        Icon(
                            modifier = Modifier
                                .padding(horizontal = 3.dp)
                                .clickable { viewState.onClearSearchClicked() },
                            painter = painterResource(R.drawable.ic_clear_text),
                            contentDescription = stringResource(R.string.action_delete)
                        )
                    }
                } else null
            )
            if (viewState.popularKeywords.isNotEmpty()) {
                renderPopularHeader()
            }
            // This inner column scrolls on its own, so a long keyword list scrolls inside the
            // weighted area instead of pushing the button off screen.
            Column(modifier = Modifier
                .padding(vertical = 16.dp)
                .verticalScroll(rememberScrollState())
            ) {
                // The index from forEachIndexed is the keyword's position in popularKeywords,
                // starting at 0.
                viewState.popularKeywords.forEachIndexed(action = { index, popularKeyword ->
                    renderPopularItem(index, popularKeyword, viewState)
                })
            }
        }
        // Moves the pager on to the next onboarding page
        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(vertical = 16.dp)
                .semantics { testTag = "onBoardingSearchKeywordsNextBtn" },
            onClick = {
                coroutineScope.launch {
                    // Targets the page after the one now shown, so from page 1 it animates to page
                    // 2.
                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                }
            }) {
            Text(text = "Next")
        }
    }
}

@Composable
private fun renderKeywordsTitle(viewState: SearchKeywords) {
    // viewState.location is a string resource id, and its resolved text is both inserted into the
    // title format and reused as the link text, so the link matches that exact part of the title.
    val location = stringResource(id = viewState.location)
    val title = stringResource(id = R.string.onboarding_keywords_title, location)
    // With multiple countries the location in the title becomes a link to onChangeCountryClicked,
    // and otherwise the title is plain text with extra top padding.
    if (viewState.supportsMultipleCountries) {
        // The location part of the title acts as a link
        TextWithHyperlinks(
            text = title,
            links = arrayOf(location to viewState.onChangeCountryClicked),
            style = MaterialTheme.typography.headlineSmall.emphasized
                .copy(color = MaterialTheme.colorScheme.linkText),
            textAlign = TextAlign.Start
        )
    } else {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.headlineSmall.emphasized,
            text = title
        )
    }
}
