package ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorsKt
import ui.material.p_2

@Composable
fun SecondaryButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Regular,
    content: @Composable RowScope.() -> Unit
) {
    // Only the button style is replaced, so button text follows the chosen size while the rest of
    // the theme typography stays unchanged.
    val textStyle = MaterialTheme.typography
        .copy(button = size.getTextStyle())
    // Provided around the button so its content reads the adjusted typography.
    CompositionLocalProvider(LocalTypography provides textStyle) {
        p_2.c(
            onClick = onClick,
            modifier = m_2.k(modifier, 32.dp),
            enabled = enabled,
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(
                width = 1.dp,
                color = if (enabled) {
                    // The enabled border matches the content color.
                    MaterialTheme.colors.j()
                } else {
                    // The disabled border uses the disabled background color, so the outline
                    // merges into the fill.
                    MaterialTheme.colors.k()
                }
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = MaterialTheme.colors.c(),
                contentColor = MaterialTheme.colors.j(),
                disabledBackgroundColor = MaterialTheme.colors.k(),
                disabledContentColor = ColorsKt.onColor(MaterialTheme.colors)
            ),
            contentPadding = size.padding,
            content = content
        )
    }
}
