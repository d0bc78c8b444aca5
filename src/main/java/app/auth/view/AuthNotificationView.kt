/*
 * Renders a full-width row for an auth message: a status icon, the message text filling the
 * remaining width, and a close button that calls onClearLoginErrorClicked. isError picks the icon,
 * the status icon's start and top padding, and one tint shared by all three parts.
 */
package app.auth.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.tintFor
import app.theme.withFontStyleB
import com.dorvodex.android.sgjobsdb.R

@Composable
fun AuthNotificationView(
    modifier: Modifier = Modifier,
    message: String,
    isError: Boolean,
    onClearLoginErrorClicked: () -> Unit,
) {
    // The error state uses the theme's error color; otherwise tintFor() is used. The same tint
    // colors the status icon, the text and the close icon.
    val tint = if (!isError) {
        MaterialTheme.colors.tintFor()
    } else {
        MaterialTheme.colors.error
    }
    // The success icon gets a 16.dp start and top inset and the error icon 12.dp, while the text's
    // top inset stays 12.dp in both states.
    val padding = if (!isError) {
        16.dp
    } else {
        12.dp
    }
    Row(
        modifier = modifier.fillMaxWidth(),
    ) {
        Icon(
            painterResource(
                if (!isError) {
                    R.drawable.ic_success
                } else {
                    R.drawable.ic_error
                },
            ),
            contentDescription = null,
            tint = tint,
            modifier = Modifier.padding(
                start = padding,
                top = padding,
            ),
        )
        // weight(1f) gives the text the space left between the two icons, which keeps the close
        // button at the end edge.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 8.dp,
                    top = 12.dp,
                ),
        ) {
            Text(
                message,
                style = MaterialTheme.typography.caption.withFontStyleB(),
                textAlign = TextAlign.Start,
                color = tint,
            )
        }
        // The close button shows in both states and only forwards the click, so the caller must
        // clear or hide the message.
        IconButton(onClick = onClearLoginErrorClicked) {
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = tint,
            )
        }
    }
}
