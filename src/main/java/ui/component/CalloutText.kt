/*
 * Renders a rounded, elevated callout card with an icon beside an optional title and a
 * description. Calls flow one way: CalloutText resolves string resource ids, CalloutContent wraps
 * the strings in Text slots, CalloutLayout turns the tone into a background color, icon and tint,
 * and CalloutSurface draws the card from those values. Each layer is public, so a caller that
 * already has strings, custom slot content or explicit colors can start at a lower layer.
 */
package ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppTypography
import app.theme.contentColorFor
import app.theme.defaultContainer
import app.theme.defaultTint
import app.theme.errorContainer
import app.theme.errorTint
import app.theme.infoContainer
import app.theme.infoTint
import app.theme.promoContainer
import app.theme.promoTint
import app.theme.successContainer
import app.theme.successTint
import app.theme.warningContainer
import app.theme.warningTint

@Composable
fun CalloutText(
    modifier: Modifier = Modifier,
    tone: Status2 = Status2.Default,
    @StringRes titleRes: Int? = null,
    @StringRes descriptionRes: Int,
) {
    // The title resource is looked up only when an id is given, so a null titleRes becomes a null
    // title.
    CalloutContent(
        modifier = modifier,
        tone = tone,
        title = titleRes?.let { stringResource(it) },
        description = stringResource(descriptionRes),
    )
}

@Composable
fun CalloutContent(
    modifier: Modifier = Modifier,
    tone: Status2 = Status2.Default,
    title: String? = null,
    description: String,
) {
    // When title is null the title slot emits nothing, so only the description text appears in the
    // column.
    CalloutLayout(
        modifier = modifier,
        tone = tone,
        title = {
            if (title != null) {
                Text(text = title)
            }
        },
        description = {
            Text(
                text = description,
            )
        },
    )
}

@Composable
fun CalloutLayout(
    modifier: Modifier = Modifier,
    tone: Status2 = Status2.Default,
    title: @Composable () -> Unit = {},
    description: @Composable () -> Unit = {},
) {
    // Each of the three when expressions lists every tone case with no else branch, so a new tone
    // value needs a branch in all three; for example, Warning maps to warningContainer, the alert
    // icon and warningTint.
    val backgroundColor =
        when (tone) {
            Status2.Default -> MaterialTheme.colors.defaultContainer()
            Status2.Info -> MaterialTheme.colors.infoContainer()
            Status2.Success -> MaterialTheme.colors.successContainer()
            Status2.Warning -> MaterialTheme.colors.warningContainer()
            Status2.Error -> MaterialTheme.colors.errorContainer
            Status2.Promo -> MaterialTheme.colors.promoContainer()
        }

    val iconRes =
        when (tone) {
            // Default, Info and Promo share the info icon, and Warning and Error share the alert
            // icon, so these tones are told apart only by their colors.
            Status2.Default -> CalloutIcons.infoIcon
            Status2.Info -> CalloutIcons.infoIcon
            Status2.Success -> CalloutIcons.successIcon
            Status2.Warning -> CalloutIcons.alertIcon
            Status2.Error -> CalloutIcons.alertIcon
            Status2.Promo -> CalloutIcons.infoIcon
        }

    val iconTint =
        when (tone) {
            Status2.Default -> MaterialTheme.colors.defaultTint()
            Status2.Info -> MaterialTheme.colors.infoTint()
            Status2.Success -> MaterialTheme.colors.successTint()
            Status2.Warning -> MaterialTheme.colors.warningTint()
            Status2.Error -> MaterialTheme.colors.errorTint()
            Status2.Promo -> MaterialTheme.colors.promoTint()
        }

    CalloutSurface(
        modifier = modifier,
        title = title,
        description = description,
        backgroundColor = backgroundColor,
        iconRes = iconRes,
        iconTint = iconTint,
    )
}

@Composable
fun CalloutSurface(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    description: @Composable () -> Unit = {},
    backgroundColor: Color = MaterialTheme.colors.defaultContainer(),
    @DrawableRes iconRes: Int = CalloutIcons.infoIcon,
    iconTint: Color = MaterialTheme.colors.defaultTint(),
) {
    val colors = MaterialTheme.colors
    val shape = RoundedCornerShape(8.dp)
    // Text in the slots that sets no color of its own takes this content color from the Surface,
    // picked by contentColorFor against the background.
    val contentColor = colors.contentColorFor(backgroundColor)

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        elevation = 8.dp,
    ) {
        // The row builds a fresh Modifier because the caller's modifier is already applied to the
        // Surface, so the padding sits inside the rounded background.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The color filter recolors the drawable to iconTint whatever colors the drawable
            // itself uses.
            Image(
                painter = painterResource(iconRes),
                contentDescription = null, // null -> decorative icon
                colorFilter = ColorFilter.tint(iconTint),
            )

            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The title gets body1 passed through AppTypography.withFontStyleA, while the
                // description gets body1 with a 16sp line height; these styles reach only slot
                // content that doesn't set its own style.
                ProvideTextStyle(
                    value =
                        AppTypography.withFontStyleA(
                            MaterialTheme.typography.body1,
                        ),
                ) {
                    title()
                }

                ProvideTextStyle(
                    value =
                        MaterialTheme.typography.body1.copy(
                            lineHeight = 16.sp,
                        ),
                ) {
                    description()
                }
            }
        }
    }
}
