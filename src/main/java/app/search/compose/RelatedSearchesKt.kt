/*
 * Adds a related-searches block to a lazy list: a header item, then one elevated card with a
 * clickable row for each related search. Each row builds its sentence from a string resource with
 * the highlighted term as the format argument. It then puts an extra span style on that term
 * inside the sentence. A click on a row calls that row's own onClick, and no state is kept here.
 */
package app.search.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.JoraTypography
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import androidx.compose.foundation.lazy.LazyListScope

@Composable
fun RelatedSearchItem(
    relatedSearch: SearchResultsViewState.Results.RelatedSearch,
    showDivider: Boolean,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { relatedSearch.onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val textStyle = MaterialTheme.typography.body1

        // The term is substituted into the resource's format string, and the indexOf search below
        // relies on finding it again in the result.
        val relatedSearchString = stringResource(relatedSearch.formatStringResId, relatedSearch.highlightedTerm)
        // Emphasise the search term inside the formatted sentence
        val annotatedString =
            buildAnnotatedString {
                append(relatedSearchString)

                // indexOf matches only the first occurrence, so for term "nurse" in "Jobs like
                // nurse" start is 10 and end is 15, and only those five characters get the span.
                val start = relatedSearchString.indexOf(relatedSearch.highlightedTerm)
                val end = start + relatedSearch.highlightedTerm.length
                addStyle(
                    style = JoraTypography.withFontWeight(textStyle).toSpanStyle(),
                    start = start,
                    end = end,
                )
            }

        Text(
            text = annotatedString,
            modifier = Modifier.padding(vertical = 16.dp, horizontal = 24.dp),
            style = textStyle,
        )
        if (showDivider) {
            Divider()
        }
    }
}

internal fun LazyListScope.relatedSearches(relatedSearches: List<SearchResultsViewState.Results.RelatedSearch>) {
    // An empty list adds no items at all, so the header never appears without rows beneath it.
    if (relatedSearches.isEmpty()) {
        return
    }
    item {
        Text(
            text = "Related Searches",
            style =
                MaterialTheme.typography.h6.copy(
                    fontWeight = FontWeight.ExtraBold
                ),
            modifier = Modifier.padding(start = 8.dp, top = 16.dp),
        )
    }
    // All rows sit in one item and one Surface, so every row is composed together rather than
    // lazily one by one.
    item {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            elevation = 2.dp,
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                relatedSearches.forEachIndexed { i, relatedSearch ->
                    val shouldShowDivider = i != relatedSearches.lastIndex
                    RelatedSearchItem(
                        relatedSearch = relatedSearch,
                        showDivider = shouldShowDivider
                    )
                }
            }
        }
    }
}
