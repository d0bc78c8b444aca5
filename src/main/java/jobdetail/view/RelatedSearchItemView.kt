/*
 * Renders one clickable related-search row: a full-width column holding a sentence with the
 * searched location or keywords in bold, and a thin divider below it. The search type picks the
 * sentence template and the part to highlight. A tap anywhere on the row hands the same
 * SearchParams back through onSearchSelected.
 */
package jobdetail.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.jobs2.SearchParams
import app.theme.darkTone
import com.dorvodex.android.ng.domain.SearchParamsType
import com.dorvodex.android.sgjobsdb.R

@Composable
fun RelatedSearchItemView(
    searchParams: SearchParams,
    onSearchSelected: (SearchParams) -> Unit
) {
    // The click area spans the whole row, including the text padding, because the padding sits on
    // the inner Text and not on this modifier.
    val baseModifier = Modifier
        .clickable { onSearchSelected(searchParams) }
        .fillMaxWidth()
        .testTag("relatedSearchItem")
    val tone = MaterialTheme.colors.darkTone

    // LocationOnly searches use the location template and bold the location; every other type uses
    // the keywords template and bolds the keywords.
    val (mainText, boldPart) = if (searchParams.toSearchParamsType() == SearchParamsType.LocationOnly) {
        stringResource(id = R.string.related_search_by_location, searchParams.location) to searchParams.location
    } else {
        stringResource(id = R.string.related_search_by_keywords, searchParams.keywords) to searchParams.keywords
    }

    // Highlights the location or keywords inside the sentence
    val boldStart = mainText.indexOf(boldPart)

    // The bold range covers the first match of boldPart. For mainText "Jobs for cook" and boldPart
    // "cook", boldStart is 9 and the style spans 9 until 13. An empty boldPart gives the range 0
    // until 0, so nothing is bold.
    val text = buildAnnotatedString {
        append(mainText)
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), boldStart, boldStart + boldPart.length)
    }

    Column(
        modifier = baseModifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.body1,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 14.dp)
        )
        // The 1dp divider separates stacked rows and is tinted with the theme's darkTone.
        Divider(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp), color = tone)
    }
}
