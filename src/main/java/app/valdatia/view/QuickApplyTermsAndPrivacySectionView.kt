/*
 * Builds a legal statement in which two phrases act as links. The brand name is formatted into the
 * statement string, and the terms and privacy link titles are then located inside that message.
 * Those two spans are coloured with the primary theme colour, and a tap is routed by its character
 * offset to the matching callback. The same ranges drive both the colouring and the tap test, so
 * the styled text and the tap targets cover the same characters.
 */
package app.valdatia.view

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.util.findRange
import theme.bodyText
import theme.toThemedStyle
import com.dorvodex.android.sgjobsdb.R

@Composable
fun QuickApplyTermsAndPrivacySectionView(
    modifier: Modifier,
    onTermsOfServiceClicked: () -> Unit,
    onPrivacyPolicyClicked: () -> Unit
) {
    val brandName = stringResource(id = R.string.brand_name)
    val message = stringResource(R.string.quickApply_termsStatement, brandName)
    val termsTitle = stringResource(R.string.quickApply_termsStatement_termsOfService_link)
    val privacyTitle = stringResource(R.string.quickApply_termsStatement_privacyStatement_link)
    // Both ranges are treated as inclusive index ranges: styling adds one to last to get the
    // exclusive end that addStyle takes, and the click handler tests membership directly.
    val termsLinkRange = message.findRange(termsTitle)
    val privacyLinkRange = message.findRange(privacyTitle)

    val messageStyle = MaterialTheme.typography.body2.toThemedStyle().copy(color = MaterialTheme.colors.bodyText)
    val annotatedMessage = buildAnnotatedString {
        append(message)
        addStyle(
            SpanStyle(
                color = MaterialTheme.colors.primary,
            ),
            termsLinkRange.first,
            termsLinkRange.last + 1,
        )
        addStyle(
            SpanStyle(
                color = MaterialTheme.colors.primary,
            ),
            privacyLinkRange.first,
            privacyLinkRange.last + 1,
        )
    }

    ClickableText(
        modifier = modifier,
        text = annotatedMessage,
        style = messageStyle,
        onClick = { offset ->
            when (offset) {
                in termsLinkRange -> onTermsOfServiceClicked()
                in privacyLinkRange -> onPrivacyPolicyClicked()
            }
        }
    )
}
