/*
 * Draws an elevated dropdown of matching suggestions, each with its matched span in bold. Tapping
 * a row reports the chosen suggestion. SuggestionsView stacks the list above an optional centered
 * attribution line inside a Surface. The list is capped at 400dp tall and scrolls beyond that, so
 * the attribution stays visible below it however many suggestions there are.
 */
package app.snackbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import location.suggestions.MatchingSuggestion
import theme.attributionTextColor
import theme.toAttributionStyle
import theme.toSuggestionStyle

@Composable
fun SuggestionsView(
    modifier: Modifier = Modifier,
    suggestions: List<MatchingSuggestion>,
    showAttribution: Boolean,
    onValueSelected: (MatchingSuggestion) -> Unit
) {
    Surface(modifier = modifier, elevation = 8.dp) {
        // wrapContentHeight lets the dropdown shrink to fit short lists, while SuggestionListItems
        // enforces the upper bound.
        Column (modifier = Modifier.wrapContentHeight()) {
            SuggestionListItems(list = suggestions, onValueSelected = onValueSelected)
            if (showAttribution) {
                SuggestionAttribution(Modifier)
            }
        }
    }
}

@Composable
private fun SuggestionAttribution(modifier: Modifier) {
    Row(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 2dp bottom padding raises the caption slightly against the vertically centered logo.
        Text(
            text = "powered by",
            modifier = Modifier.padding(bottom = 2.dp),
            color = MaterialTheme.colors.attributionTextColor,
            style = MaterialTheme.typography.caption.toAttributionStyle()
        )
        Spacer(modifier = Modifier.width(4.dp))
        // A null contentDescription marks the logo as decorative for accessibility. sizeIn only
        // caps it at 138 by 18 dp, so a smaller drawable keeps its own size.
        Image(
            painter = painterResource(id = R.drawable.ic_google_attr),
            contentDescription = null,
            modifier = Modifier.sizeIn(maxWidth = 138.dp, maxHeight = 18.dp)
        )
    }
}

@Composable
private fun SuggestionListItems(list: List<MatchingSuggestion>,
                                onValueSelected: (MatchingSuggestion) -> Unit) {
    // Placing sizeIn before verticalScroll bounds the visible viewport to 400dp, while the content
    // inside may be taller and scrolls. An empty list yields an empty, zero-height column.
    Column(
        modifier = Modifier
            .sizeIn(maxHeight = 400.dp)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
    ) {
        list.forEach { item ->
            // The matched part of the suggestion is shown in bold
            val boldText = buildAnnotatedString {
                append(item.suggestionText)
                // The range's last index is inclusive, but addStyle takes an exclusive end, hence
                // last + 1. For example, range 0..2 on "Orchard" bolds "Orc". A null range leaves
                // the text plain.
                item.matchRange?.let { range ->
                    addStyle(SpanStyle(fontWeight = FontWeight.Bold), range.first, range.last + 1)
                }
            }
            // Every row shares the same body1-based suggestion style.
            val type = MaterialTheme.typography.body1.toSuggestionStyle()
            // Each item corresponds to a MatchingSuggestion object from the list
            Text(
                text = boldText,
                modifier = Modifier
                    .clickable { onValueSelected.invoke(item) }
                    .fillMaxWidth()
                    .padding(16.dp),
                style = type
            )
        }
    }
}
