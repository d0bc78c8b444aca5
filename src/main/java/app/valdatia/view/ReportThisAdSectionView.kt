/*
 * Renders the report-ad statement with its link phrase in the primary colour, and passes the
 * current Android Context to the caller when that phrase is tapped. The range found for the phrase
 * serves both as the styled span and as the tap area.
 */
package app.valdatia.view

import android.content.Context
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.util.findRange
import theme.bodyText
import theme.toThemedStyle
import com.dorvodex.android.sgjobsdb.R

@Composable
fun ReportThisAdSectionView(
    modifier: Modifier,
    onReportThisAdClicked: (Context) -> Unit
) {
    val message = stringResource(id = R.string.quickApply_reportAdStatement)
    val reportAdTitle = stringResource(id = R.string.quickApply_reportAdStatement_reportAd_link)

    val reportAdLinkRange = message.findRange(reportAdTitle)
    // The context is read here during composition because a composition local cannot be read
    // inside the plain onClick lambda. The captured value is what the callback receives.
    val context = LocalContext.current

    val messageStyle = MaterialTheme.typography.body2.toThemedStyle().copy(
        color = MaterialTheme.colors.bodyText,
    )
    val annotatedMessage = buildAnnotatedString {
        append(message)
        addStyle(
            SpanStyle(
                color = MaterialTheme.colors.primary,
            ),
            reportAdLinkRange.first,
            reportAdLinkRange.last + 1,
        )
    }

    ClickableText(
        modifier = modifier,
        text = annotatedMessage,
        style = messageStyle,
        onClick = { offset ->
            when (offset) {
                in reportAdLinkRange -> onReportThisAdClicked(context)
            }
        }
    )
}
