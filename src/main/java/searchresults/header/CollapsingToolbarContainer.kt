/*
 * Lays out a toolbar above content and slides the toolbar out of view as the user scrolls, then
 * back again. A nested scroll connection takes vertical scroll before the child does and moves
 * toolbarOffset between minus the toolbar height and zero. The Layout reads that offset to place
 * the toolbar and to shift and shrink the content. toolbarHeight is written during measurement and
 * read by the connection, so the range stays 0..0 until the first layout.
 */
package searchresults.header

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.Layout

@Composable
fun CollapsingToolbarContainer(
    modifier: Modifier = Modifier,
    toolbar: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // Measured toolbar height, written during layout and read by the scroll connection
    var toolbarHeight by remember { mutableStateOf(0) }
    // Offset in pixels: 0 means fully shown and -toolbarHeight means fully hidden.
    var toolbarOffset by remember { mutableStateOf(0f) }

    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                val newOffset = toolbarOffset + delta
                val offsetRange = -toolbarHeight.toFloat()..0f
                toolbarOffset = newOffset.coerceIn(offsetRange)

                // The toolbar takes the whole delta only while the unclamped offset stays in
                // range. With height 100, offset -90 and delta -20, the offset clamps to -100 but
                // Zero is returned, so the child gets all -20.
                return if (newOffset in offsetRange) Offset(
                    x = 0f,
                    y = delta
                ) else Offset.Zero
            }
        }
    }
    val ownModifier = modifier.nestedScroll(nestedScrollConnection)

    Layout(
        modifier = ownModifier,
        content = {
            toolbar()
            content()
        }
    ) { measurables, constraints ->
        val toolbarPlaceable = measurables[0].measure(constraints)
        toolbarHeight = toolbarPlaceable.height

        // Visible toolbar height: with height 100 and offset -40, the content starts at y 60 and
        // loses 60 of its maximum height.
        val toolbarOffsetX = toolbarPlaceable.height + toolbarOffset.toInt()
        val contentConstraints = constraints.copy(
            maxHeight = constraints.maxHeight - toolbarOffsetX
        )
        val contentPlaceable = measurables[1].measure(contentConstraints)

        layout(constraints.maxWidth, constraints.maxHeight) {
            contentPlaceable.placeRelative(0, toolbarOffsetX)
            // The toolbar is placed last so that it draws over the content.
            toolbarPlaceable.placeRelative(0, 0 + toolbarOffset.toInt())
        }
    }
}
