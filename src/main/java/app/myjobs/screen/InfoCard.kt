/*
 * Renders a success-styled callout showing the title string, with the part found by the value
 * string drawn as a link. The same range drives both the link styling and the tap handling.
 */
package app.myjobs.screen

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.callout.CalloutStatus
import app.ui.callout.CalloutSurface
import app.theme.linkColor
import app.theme.textColor
import app.util.findRange

@Composable
fun InfoCard(
    @StringRes titleId: Int,
    @StringRes valueId: Int,
    onClick: () -> Unit,
) {
    val title = stringResource(titleId)
    val value = stringResource(valueId)
    // The range indexes into title, not value, because both the styling and the tap check below
    // measure offsets within title.
    val range = title.findRange(value, ignoreCase = true)
    CalloutSurface(
        modifier = Modifier.padding(24.dp, 0.dp, 24.dp, 8.dp),
        status = CalloutStatus.Success,
        content = {
            // The part of the title matching the value is underlined and reacts to clicks
            val text = buildAnnotatedString {
                append(title)
                // The end index passed to addStyle is exclusive, so range.last + 1 covers the
                // final character; for a range of 6..9, characters 6 through 9 are styled.
                addStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.linkColor,
                        textDecoration = TextDecoration.Underline,
                    ),
                    range.first,
                    range.last + 1,
                )
            }
            ClickableText(
                text = text,
                style = MaterialTheme.typography.body2.copy(color = MaterialTheme.colors.textColor),
                onClick = {
                    if (it in range) {
                        // ClickableText reports the tapped character offset, so taps anywhere else
                        // in the title are ignored.
                        onClick()
                    }
                }
            )
        }
    )
}
