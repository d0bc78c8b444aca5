/*
 * Renders the empty state for a search with no results: an illustration, a title, a hint and, when
 * the view state carries one, a label naming the selected country with a tappable link to switch
 * country. NoResultsScreen stacks these in a centered, scrollable column and hands the optional
 * label state to SwitchCountryLabel. SwitchCountryLabel builds an annotated string and sends taps
 * on the annotated span to the state's callback.
 */
package app.search.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dorvodex.android.features.searchresults.presentation.SearchResultsViewState
import com.dorvodex.android.sgjobsdb.R
import ui.material.AppTypography
import ui.material.bodyTextColor
import ui.material.titleTextColor

@Composable
fun NoResultsScreen(viewState: SearchResultsViewState.NoResultsState) {
    // Padding is applied before verticalScroll, so the side margins stay fixed while the content
    // scrolls. Arrangement.Center centers the content only when it fits; taller content scrolls
    // instead of being clipped.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 48.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Children that set no color of their own inherit bodyTextColor. Both Text calls below
        // pass an explicit color, so this provider does not change them.
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colors.bodyTextColor) {
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services skip it.
            Image(
                painter = painterResource(R.drawable.illust_search),
                contentDescription = null,
                modifier = Modifier.size(118.dp, 184.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                stringResource(R.string.couldnt_find_jobs),
                color = MaterialTheme.colors.titleTextColor,
                style = AppTypography.withFontStyleC(MaterialTheme.typography.body1),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                stringResource(R.string.check_spelling),
                color = MaterialTheme.colors.bodyTextColor,
                style = MaterialTheme.typography.body2,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(16.dp))
            viewState.jseElementsViewState
            // The label and the spacer before it appear only when the state carries a
            // switch-country view state. Otherwise the column ends with the 16dp spacer after the
            // hint.
            if (viewState.switchCountryLabelViewState != null) {
                Spacer(modifier = Modifier.height(16.dp))
                SwitchCountryLabel(viewState = viewState.switchCountryLabelViewState)
            }
        }
    }
}

@Composable
private fun SwitchCountryLabel(viewState: SearchResultsViewState.NoResultsState.SwitchCountryLabelViewState) {
    // remember keeps one SpanStyle instance across recompositions instead of allocating a new one
    // each time.
    val boldStyle = remember { SpanStyle(fontWeight = FontWeight.Bold) }
    // Resources are read here, since the builder lambdas are not composable.
    val searchingIn = stringResource(id = R.string.youre_searching_in)
    val countryName = stringResource(id = viewState.selectedCountryResId)
    val switchCountry = stringResource(id = R.string.switch_country)
    val linkColor = MaterialTheme.colors.primary
    // With searchingIn "A", countryName "B" and switchCountry "C", the result is "A B\nC" in one
    // centered paragraph. " B\n" and "C" are bold, and "C" also takes the primary color and
    // carries the annotation.
    val text = buildAnnotatedString {
        val annotationTag = "SWITCH_COUNTRY"
        withStyle(ParagraphStyle(textAlign = TextAlign.Center)) {
            append(searchingIn)
            withStyle(style = boldStyle) {
                append(" $countryName\n")
                withStyle(SpanStyle(color = linkColor)) {
                    // Tag and value are the same literal, and the annotation covers only the
                    // switchCountry text. The click handler below looks up this tag by its own
                    // literal, so the two strings must stay identical. pop() closes the annotation
                    // before the enclosing styles end.
                    pushStringAnnotation(annotationTag, annotationTag)
                    append(switchCountry)
                    pop()
                }
            }
        }
    }

    // onClick gets the tapped character offset, and an equal start and end return only annotations
    // covering that offset. In "A B\nC", a tap at offset 4 hits "C" and fires the callback, while
    // taps on "A B" find nothing and are ignored.
    ClickableText(
        text = text,
        style = MaterialTheme.typography.body2.copy(
            color = MaterialTheme.colors.bodyTextColor
        ),
        onClick = { offset ->
            val annotationMatch = text
                .getStringAnnotations("SWITCH_COUNTRY", offset, offset)
                .firstOrNull()
            annotationMatch?.let {
                viewState.onSwitchCountriesClicked()
            }
        }
    )
}
