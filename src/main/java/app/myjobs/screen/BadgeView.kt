/*
 * Draws text badges filled with a colour chosen from their BadgeType, plus a freshness variant
 * that follows the badge with a relative time. BadgeView resolves the type to a theme colour
 * through getBadgeColor and derives the text colour from that background. FreshnessBadge reuses
 * BadgeView and the same lookup, so its time text matches the badge colour.
 */
package app.myjobs.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.myjobs.screen.Badge.BadgeType
import app.theme.badgeContentColor
import app.theme.defaultColor
import app.theme.emphasized
import app.theme.successColor
import app.theme.warningColor
import app.theme.promoColor
import app.theme.newColor
import app.theme.featureColor
import app.theme.jobRelatedColor
import app.util.formatRelativeTime

@Composable
fun BadgeView(badge: Badge) {
    val colorScheme = MaterialTheme.colorScheme
    val badgeColor = badge.type.getBadgeColor(colorScheme)
    Box(
            modifier =
                    Modifier.background(
                            color = badgeColor,
                            shape = RoundedCornerShape(2.dp)
                    )
    ) {
        // The text colour is computed from the badge's own background via badgeContentColor, and a
        // long label is cut to one line with an ellipsis rather than wrapping.
        Text(
                text = badge.label,
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = colorScheme.badgeContentColor(badgeColor),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun FreshnessBadge(freshnessBadgeViewState: FreshnessBadgeViewState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        BadgeView(freshnessBadgeViewState.badge)
        // The time text appears only when updatedAt is non-null; it is drawn in the badge's
        // background colour, not its content colour, and in the emphasized small body style.
        freshnessBadgeViewState.updatedAt?.let { value ->
            val updatedTime = value.formatRelativeTime(LocalContext.current)
            val badgeColor = freshnessBadgeViewState.badge.type.getBadgeColor(MaterialTheme.colorScheme)
            Text(
                text = updatedTime.toString(),
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                color = badgeColor,
                style = MaterialTheme.typography.bodySmall.emphasized
            )
        }
    }
}

/**
 * DANGER reuses the Material error colour; DEFAULT and any type without its own branch fall
 * through else to defaultColor, so a new BadgeType compiles without a mapping and shows in the
 * default colour.
 */
private fun BadgeType.getBadgeColor(colorScheme: ColorScheme): Color =
        when (this) {
            BadgeType.SUCCESS -> colorScheme.successColor
            BadgeType.WARNING -> colorScheme.warningColor
            BadgeType.DANGER -> colorScheme.error
            BadgeType.PROMO -> colorScheme.promoColor
            BadgeType.NEW -> colorScheme.newColor
            BadgeType.FEATURE -> colorScheme.featureColor
            BadgeType.JOB_RELATED -> colorScheme.jobRelatedColor
            else -> colorScheme.defaultColor
        }
