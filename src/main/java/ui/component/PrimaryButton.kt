package ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The filled counterpart of SecondaryButton: primary background, same shape, height and sizes.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Regular,
    content: @Composable RowScope.() -> Unit
) {
    // Only the button style is replaced, so the button text follows the chosen size.
    val textStyle = MaterialTheme.typography
        .copy(button = size.getTextStyle())
    MaterialTheme(typography = textStyle) {
        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = 32.dp),
            enabled = enabled,
            shape = RoundedCornerShape(4.dp),
            contentPadding = size.padding,
            content = content
        )
    }
}
