/*
 * Wraps the Material Divider with the theme's darkTone colour and a 1 dp line by default, exposing
 * startIndent as indent.
 */
package widget

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.darkTone

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.darkTone,
    thickness: Dp = 1.dp,
    indent: Dp = 0.dp,
) {
    // Only the start edge is indented; the end stays flush.
    androidx.compose.material.Divider(
        modifier = modifier,
        color = color,
        thickness = thickness,
        startIndent = indent,
    )
}
