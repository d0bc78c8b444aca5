/*
 * Shows snackbar messages styled by message type. CustomSnackBarHost is the public entry point:
 * the SnackbarHost calls its content lambda for the message currently shown. CustomSnackBar picks
 * a default icon and theme colors for that type, and SnackBarSurface draws the row. The icon and
 * type are passed to the host, not taken from each message, so every message shown by one host
 * gets the same style.
 */
package app.snackbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.snackbar.SnackBarMessage.MessageType
import app.theme.errorBackground
import app.theme.errorContent
import app.theme.errorIcon
import app.theme.successBackground
import app.theme.successContent
import app.theme.successIcon
import com.dorvodex.android.sgjobsdb.R

/**
 * Maps the type to an icon and a set of colors; a caller's icon always overrides the type's
 * default drawable.
 */
@Composable
private fun CustomSnackBar(
    modifier: Modifier = Modifier,
    message: String,
    icon: Int? = null,
    type: MessageType
) {
    // Only Success and Error draw anything; any other MessageType leaves the snackbar area empty.
    when (type) {
        MessageType.Success -> {
            SnackBarSurface(
                modifier = modifier,
                message = message,
                icon = icon ?: R.drawable.ic_alert_success,
                background = successBackground(MaterialTheme.colors),
                contentColor = successContent(MaterialTheme.colors),
                iconTint = successIcon(MaterialTheme.colors)
            )
        }

        MessageType.Error -> {
            SnackBarSurface(
                modifier = modifier,
                message = message,
                icon = icon ?: R.drawable.ic_error,
                background = errorBackground(MaterialTheme.colors),
                contentColor = errorContent(MaterialTheme.colors),
                iconTint = errorIcon(MaterialTheme.colors)
            )
        }

        else -> {
        }
    }
}

/**
 * Takes the resolved colors and icon, so it has no knowledge of message types.
 */
@Composable
private fun SnackBarSurface(
    modifier: Modifier = Modifier,
    message: String,
    icon: Int,
    iconTint: Color,
    contentColor: Color,
    background: Color,
) {
    // The Snackbar itself stays transparent; the visible background is drawn on the Row.
    Snackbar(
        modifier = Modifier.background(Color.Transparent),
        backgroundColor = Color.Transparent,
        contentColor = contentColor,
        elevation = 0.dp
    ) {
        // Forcing left-to-right keeps the icon on the left, and the start and end paddings on the
        // same sides, even under a right-to-left locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The caller's modifier comes first, so the host's 24dp horizontal padding insets the
            // whole row, including its shadow and background. Shadow comes before background so
            // the shadow is drawn beneath the colored fill.
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .sizeIn(minHeight = 48.dp)
                    .shadow(elevation = 6.dp)
                    .background(
                        color = background,
                        shape = RoundedCornerShape(2.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes accessibility services skip the icon; the
                // message text carries the meaning.
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp, end = 12.dp)
                        .size(24.dp),
                    tint = iconTint
                )
                Text(modifier = Modifier.padding(end = 16.dp), text = message)
            }
        }

    }
}

@Composable
fun CustomSnackBarHost(
    hostState: SnackbarHostState,
    icon: Int? = null,
    type: MessageType,
) {
    // Only data.message is read, so any action label passed to showSnackbar never appears on
    // screen.
    SnackbarHost(hostState = hostState) { data ->
        CustomSnackBar(
            modifier = Modifier.padding(horizontal = 24.dp),
            message = data.message,
            icon = icon,
            type = type,
        )
    }
}
