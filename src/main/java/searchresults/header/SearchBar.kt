/*
 * Shows the current job search as a single tappable bar: a search icon followed by a one-line
 * summary of the keywords and location. The summary is built as an annotated string, with the
 * user's terms and the fallback phrase in bold and the joining word in normal weight. Tapping
 * anywhere on the bar calls onSearchBarPressed; the bar does not edit the search itself.
 */
package searchresults.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R

@Composable
fun SearchBar(
    modifier: Modifier,
    keywords: String,
    location: String,
    onSearchBarPressed: () -> Unit
) {
    // The click handler is on the whole Row, so the icon and the text share one touch target.
    Row(
        modifier = modifier
            .background(MaterialTheme.colors.surface)
            .clickable(onClick = onSearchBarPressed),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the icon out of accessibility output; the text carries
        // the meaning.
        Image(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                )
                .size(24.dp)
        )
        val context = LocalContext.current

        // remember has no keys, so these strings and the style are created on first composition
        // and reused on every recomposition.
        val screenSearchAllJobs = remember { context.getString(R.string.search_all_jobs) }
        val screenIn = remember { context.getString(R.string.`in`) }
        val spanStyle = remember { SpanStyle(fontWeight = FontWeight.Bold) }

        Text(
            text = buildAnnotatedString {
                // isNotBlank treats whitespace-only input as absent. For example, keywords "Java"
                // and location "Tampines" give bold "Java", then screenIn, then bold "Tampines".
                // No spaces are added here.
                if (keywords.isNotBlank() && location.isNotBlank()) {
                    withStyle(spanStyle) {
                        append(keywords)
                    }
                    append(screenIn)
                    withStyle(spanStyle) {
                        append(location)
                    }
                } else if (keywords.isNotBlank()) {
                    withStyle(spanStyle) {
                        append(keywords)
                    }
                } else if (location.isNotBlank()) {
                    withStyle(spanStyle) {
                        append(screenSearchAllJobs)
                    }
                    append(screenIn)
                    withStyle(spanStyle) {
                        append(location)
                    }
                } else {
                    withStyle(spanStyle) {
                        append(screenSearchAllJobs)
                    }
                }
            },
            modifier = Modifier.semantics { testTag = "textWhat" }
        )
    }
}
