/*
 * Renders a 0-to-10 score picker made of a centered prompt, two rows of outlined square buttons,
 * and a footer that explains the lowest and highest scores. NpsScoreView stacks these pieces in a
 * Column. ScoreButtons builds two ScoreButtonRow calls, and each row emits one ScoreButton per
 * number and passes that number back through onScoreClicked. No selected score is kept here, so
 * the caller decides what a click changes.
 */
package app.nps.score

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.textColor
import app.theme.withFontStyleB
import app.theme.withFontStyleC
import com.dorvodex.android.sgjobsdb.R

/**
 * A collection of buttons for choosing a score out of 10.
 *
 * @param [modifier] Modifier
 * @param [onScoreClicked] Invoked when one of the buttons are clicked.
 */
@Composable
fun NpsScoreView(
    modifier: Modifier = Modifier,
    onScoreClicked: (Int) -> Unit,
) {
    // The row helpers below are ColumnScope extensions, so they must be called inside this Column
    // to use its horizontal alignment.
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = stringResource(id = R.string.nps_score_label),
            style = MaterialTheme.typography.bodyLarge.withFontStyleC(),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(16.dp))
        ScoreButtons(
            onScoreClicked = onScoreClicked,
        )
        Spacer(Modifier.height(24.dp))
        ScoreDescriptions()
    }
}

/**
 * A fixed 40dp tappable square with a thin outline, showing the given text centered.
 */
@Composable
private fun ScoreButton(
    text: String,
    onClick: () -> Unit,
) {
    // The same shape is given to both the border and the clip, so the click ripple stays inside
    // the rounded outline instead of spilling past its corners.
    val shape = RoundedCornerShape(4.dp)

    Box(
        modifier = Modifier
            .size(40.dp)
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colorScheme.outline,
                ),
                shape = shape,
            )
            .clip(shape)
            .clickable { onClick() },
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Lays out one button per value in range, centered in the parent Column, with 8dp between buttons.
 */
@Composable
private fun ColumnScope.ScoreButtonRow(
    range: IntRange,
    onScoreClicked: (Int) -> Unit,
) {
    Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each onClick lambda captures its own i, so the button labelled 7 reports 7.
        range.forEach { i ->
            ScoreButton(
                text = i.toString(),
                onClick = { onScoreClicked(i) },
            )
        }
    }
}

@Composable
private fun ColumnScope.ScoreButtons(
    onScoreClicked: (Int) -> Unit,
) {
    // The eleven scores are split into rows of six and five. A six-button row takes 6*40 + 5*8 =
    // 280dp, while a single row of eleven would need 11*40 + 10*8 = 520dp.
    ScoreButtonRow((0..5), onScoreClicked = onScoreClicked)
    Spacer(Modifier.height(8.dp))
    ScoreButtonRow((6..10), onScoreClicked = onScoreClicked)
}

@Composable
private fun ScoreDescriptions() {
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp),
    ) {
        Text(
            style = MaterialTheme.typography.bodyLarge.withFontStyleB(),
            color = MaterialTheme.colorScheme.textColor,
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("0 ")
                }
                // The parentheses are added in code around the localized text, giving "0 (text)"
                // with only the number bold.
                append("(" + stringResource(id = R.string.nps_score_lowDescription_label) + ")")
            },
        )
        // The weighted spacer takes the leftover width, which pushes the high-score text to the
        // far end of the row, opposite the low-score text.
        Spacer(Modifier.weight(1f))
        Text(
            style = MaterialTheme.typography.bodyLarge.withFontStyleB(),
            color = MaterialTheme.colorScheme.textColor,
            text = buildAnnotatedString {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append("10 ")
                }
                append("(" + stringResource(id = R.string.nps_score_highDescription_label) + ")")
            },
        )
    }
}
