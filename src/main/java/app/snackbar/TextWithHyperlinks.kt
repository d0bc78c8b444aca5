/*
 * Renders text whose labelled substrings act as links: each label's range is found in the text and
 * drawn in the theme's primary colour, and a tap at a character offset inside a range runs that
 * label's callback.
 */
package app.snackbar

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import app.theme.defaultTextColor
import app.util.findRange

@Composable
fun TextWithHyperlinks(
        modifier: Modifier = Modifier,
        text: String,
        links: Array<Pair<String, () -> Unit>>,
        style: TextStyle = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.defaultTextColor),
        textAlign: TextAlign = TextAlign.Start
) {
    // Each link's range is looked up in text by its label. The list is rebuilt only when the
    // text or links key changes.
    val links = remember(text, links) { links.map { text.findRange(it.first) to it.second } }
    ClickableText(text = buildAnnotatedString {
        // The paragraph style is pushed before the text is appended so the alignment covers the
        // whole text.
        pushStyle(ParagraphStyle(textAlign = textAlign))
        append(text)
        for ((it, _) in links) {
            // The span end is exclusive, so a range of 6..9 becomes 6 to 10.
            addStyle(SpanStyle(color = MaterialTheme.colors.primary), it.first, it.last + 1)
        }
    }, modifier = modifier, style = style, onClick = { pos ->
        links.forEach { (range, callback) ->
            if (pos in range.first..range.last) {
                // There is no early exit, so every range that contains the tapped offset fires,
                // including overlapping ones.
                callback()
            }
        }
    })
}
