/*
 * Draws an outlined button with a 1 dp border and 4 dp corners, taking inner padding and label
 * text style from the given ButtonSize. The label style reaches the button through a nested
 * MaterialTheme whose button typography slot is replaced, since OutlinedButton styles its content
 * from that slot.
 */
package ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Regular,
    content: @Composable RowScope.() -> Unit
) {
    // Copies the caller's typography and replaces only the button style, so all other styles stay
    // as the surrounding theme set them.
    val textStyle = MaterialTheme.typography
        .copy(button = size.getTextStyle())
    MaterialTheme(typography = textStyle) {
        // The caller's modifier comes first and heightIn is added after it, keeping the button at
        // least 32 dp tall.
        OutlinedButton(
            onClick = onClick,
            modifier = modifier.heightIn(min = 32.dp),
            enabled = enabled,
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (enabled) {
                    MaterialTheme.colors.primary
                } else {
                    // A disabled border takes the same 12% onSurface color as the disabled
                    // background.
                    MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                }
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.surface,
                contentColor = MaterialTheme.colors.primary,
                disabledBackgroundColor = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
                disabledContentColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
            ),
            contentPadding = size.padding,
            content = content
        )
    }
}
