/*
 * Renders the saved-search card shown among search results. SaveSearchInterleaveCard wraps a
 * rounded, elevated Material card. It shows the prompt layout when the save button should be
 * visible, and the confirmation layout otherwise. Both layouts build their body text with
 * buildAnnotatedStringResourcesWithArguments, which formats a string resource with its arguments
 * and then restyles each argument's text. The prompt's button reports a SaveSearchButtonPosition
 * chosen from the integer that the caller passes in as requiredSize.
 */
package app.search.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import androidx.constraintlayout.compose.ConstraintLayout

import com.dorvodex.android.analytics.behaviour.eventbuilder.SaveSearchEventBuilder.SaveSearchButtonPosition
import com.dorvodex.android.sgjobsdb.R

import app.theme.bold
import app.theme.inkBlue
import app.theme.pictonBlue
import app.theme.white

import app.util.findRange

import ui.component.PrimaryButton

/**
 * Confirmation layout: a tinted tick icon centred above white, centre-aligned caption text, with
 * extra top padding (36dp against 16dp on the other sides).
 */
@Composable
fun SaveSearchActivatedCard(
    stringResourceWithArgs: StringResourceWithArgs,
) {
    val padding = 16.dp

    Column(
        modifier =
            Modifier
                .padding(
                    start = padding,
                    top = 36.dp,
                    end = padding,
                    bottom = padding,
                ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_ticked_inside_circle),
            contentDescription = null,
            tint = MaterialTheme.colors.pictonBlue,
        )
        Text(
            modifier = Modifier.padding(padding),
            text = buildAnnotatedStringResourcesWithArguments(stringResourceWithArgs),
            color = MaterialTheme.colors.white,
            style =
                MaterialTheme.typography.caption.copy(
                    textAlign = TextAlign.Center,
                ),
        )
    }
}

/**
 * requiredSize is not used for sizing here; it is passed unchanged to the prompt, where it only
 * decides the reported button position. The same stringResourceWithArgs feeds the prompt's
 * description or the confirmation text, whichever branch is shown.
 */
@Composable
fun SaveSearchInterleaveCard(
    requiredSize: Int,
    isSaveSearchButtonVisible: Boolean,
    stringResourceWithArgs: StringResourceWithArgs,
    onClickSaveSearch: (SaveSearchButtonPosition) -> Unit,
) {
    val padding = 24.dp
    // The 8dp value is reused for the bottom margin, the corner radius and the card elevation, so
    // changing it changes all three.
    val outerPadding = 8.dp
    Box(
        modifier =
            Modifier.padding(
                start = padding,
                top = 0.dp,
                end = padding,
                bottom = outerPadding,
            ),
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(outerPadding),
            elevation = outerPadding,
        ) {
            // Flipping isSaveSearchButtonVisible swaps the whole card body, so the prompt and the
            // confirmation are never shown together.
            if (isSaveSearchButtonVisible) {
                SaveSearchPromptCard(
                    savedSearchCardExperimentVariant = requiredSize,
                    buttonLabelResId = stringResourceWithArgs,
                    onSaveSearchCtaClicked = onClickSaveSearch,
                )
            } else {
                SaveSearchActivatedCard(
                    stringResourceWithArgs,
                )
            }
        }
    }
}

@Composable
private fun SaveSearchPromptCard(
    savedSearchCardExperimentVariant: Int,
    buttonLabelResId: StringResourceWithArgs,
    onSaveSearchCtaClicked: (SaveSearchButtonPosition) -> Unit,
) {
    // Bell icon at the top start, title beside it, description under the title, button centred below
    ConstraintLayout(
        modifier = Modifier.padding(16.dp),
    ) {
        // Four references are destructured from createRefs, one for each child constrained below;
        // each must be bound with constrainAs exactly once.
        val (icon, title, description, button) = createRefs()

        Icon(
            painter = painterResource(R.drawable.ic_job_alert_bell),
            contentDescription = null,
            modifier =
                Modifier.constrainAs(icon) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            tint = MaterialTheme.colors.pictonBlue,
        )
        Text(
            modifier =
                Modifier
                    .constrainAs(title) {
                        // Title and description both start at the icon's end and share the same
                        // 12dp start padding, so their left edges line up beside the icon.
                        start.linkTo(icon.end)
                        top.linkTo(parent.top)
                    }.padding(
                        start = 12.dp,
                    ),
            text = stringResource(R.string.search_result_alert_card_title),
            color = MaterialTheme.colors.inkBlue,
            style = MaterialTheme.typography.caption.bold,
        )
        Text(
            modifier =
                Modifier
                    .constrainAs(description) {
                        start.linkTo(icon.end)
                        // The description hangs from the title's bottom rather than the parent. It
                        // keeps a 48dp end inset and 24dp below, which leaves room above the
                        // button.
                        top.linkTo(title.bottom)
                    }.padding(
                        start = 12.dp,
                        top = 8.dp,
                        end = 48.dp,
                        bottom = 24.dp,
                    ),
            text = buildAnnotatedStringResourcesWithArguments(buttonLabelResId),
            color = MaterialTheme.colors.inkBlue,
            style =
                MaterialTheme.typography.caption.copy(
                    textAlign = TextAlign.Start,
                ),
        )

        // Linking the button to both parent start and end centres it horizontally under the
        // description. In onClick, a variant of 5 reports Top, while 6 or any higher value reports
        // Bottom.
        PrimaryButton(
            modifier =
                Modifier
                    .wrapContentSize()
                    .constrainAs(button) {
                        top.linkTo(description.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }.padding(horizontal = 16.dp, vertical = 8.dp),
            onClick = {
                // The first slots report the button as shown at the top of the results
                onSaveSearchCtaClicked(
                    if (savedSearchCardExperimentVariant < 6) SaveSearchButtonPosition.Top else SaveSearchButtonPosition.Bottom,
                )
            },
        ) {
            Text(
                text = stringResource(R.string.search_result_alert_card_button),
            )
        }
    }
}

/**
 * Without arguments, it returns the plain resource text unstyled. With arguments, it formats the
 * resource, then bolds each argument's located range in inkBlue.
 */
@Composable
private fun buildAnnotatedStringResourcesWithArguments(
    stringResource: StringResourceWithArgs,
): AnnotatedString {
    // With no arguments, the string is read without formatting, and span lookup is skipped
    // entirely.
    if (stringResource.args.isEmpty()) {
        return buildAnnotatedString {
            append(stringResource(stringResource.resourceId))
        }
    }
    val string =
        stringResource(
            stringResource.resourceId,
            *stringResource.args.toTypedArray(),
        )

    // Each argument yields one range, in argument order, located in the already formatted string
    // by findRange.
    val spans: List<IntRange> =
        stringResource.args.map { render ->
            string.findRange(render)
        }
    return buildAnnotatedString {
        append(string)
        spans.forEach {
            // IntRange is inclusive, but addStyle takes an exclusive end, hence last + 1. For
            // example, the range 4..7 becomes start 4 and end 8, which covers four characters.
            addStyle(
                style =
                    SpanStyle(
                        color = MaterialTheme.colors.inkBlue,
                        fontWeight = FontWeight.W900,
                    ),
                start = it.first,
                end = it.last + 1,
            )
        }
    }
}
