/*
 * Lays out children left to right and wraps to a new row when the next child would pass the
 * maximum width. The measure policy measures each child once and groups the placeables into
 * MeasuredRow records, tracking each row's width and tallest child. It sizes the layout from the
 * widest row and the summed row heights plus spacing. It then places the rows top to bottom and
 * aligns each row as a whole. The policy is remembered per spacing and alignment.
 */
package app.myjobs.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

@Composable
fun SimpleFlowRow(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalSpacing: Dp = 0.dp,
    horizontalSpacing: Dp = 0.dp,
    content: @Composable () -> Unit
) {
    val measurePolicy = remember(horizontalSpacing, verticalSpacing, horizontalAlignment) {
        MeasurePolicy { measurables, constraints ->
            val horizontalSpacing = horizontalSpacing.roundToPx()
            val verticalSpacing = verticalSpacing.roundToPx()
            val rows = mutableListOf<MeasuredRow>()

            // Dropping minWidth lets children be narrower than a fixed-width parent, while
            // maxWidth still caps each child.
            val childConstraints = constraints.copy(minWidth = 0)

            // 1. Measure and wrap items into rows
            measurables.forEach { measurable ->
                val currentRow = rows.lastOrNull()
                val placeable = measurable.measure(childConstraints)

                // A row's first child never wraps. With maxWidth 100 and spacing 8, a row 60 wide
                // takes a 30-wide child (98) but not a 40-wide one (108).
                if (currentRow != null &&
                    (currentRow.width + horizontalSpacing + placeable.width) <= constraints.maxWidth
                ) {
                    currentRow.items.add(placeable)
                    // Row width counts the gaps between items but no trailing gap.
                    currentRow.width += (placeable.width + horizontalSpacing)
                    currentRow.height = max(currentRow.height, placeable.height)
                } else {
                    rows += MeasuredRow(
                        items = mutableListOf(placeable),
                        width = placeable.width,
                        height = placeable.height,
                    )
                }
            }

            // 2. Calculate layout size
            val finalWidth = rows.maxOfOrNull { it.width } ?: 0
            // Heights 20, 30 and 10 with spacing 4 give 60 + 8 = 68; with no rows the spacing term
            // is max(-4, 0) = 0.
            val finalHeight = rows.sumOf { it.height } + max((rows.size - 1) * verticalSpacing, 0)
            val layoutWidth = finalWidth.coerceIn(constraints.minWidth, constraints.maxWidth)

            // 3. Place children
            layout(
                width = layoutWidth,
                height = finalHeight.coerceIn(constraints.minHeight, constraints.maxHeight),
            ) {
                var verticalPosition = 0
                // Each row is offset as a unit from layoutWidth, so extra width from minWidth is
                // shared out; alignments other than these three throw during placement.
                rows.forEach { row ->
                    var horizontalPosition = when (horizontalAlignment) {
                        Alignment.Start -> 0
                        // For layoutWidth 100 and a row 61 wide, integer division gives offset 19.
                        Alignment.CenterHorizontally -> (layoutWidth - row.width) / 2
                        Alignment.End -> layoutWidth - row.width
                        else -> throw Exception("unsupported alignment")
                    }
                    row.items.forEach { placeable ->
                        placeable.placeRelative(x = horizontalPosition, y = verticalPosition)
                        horizontalPosition += placeable.width + horizontalSpacing
                    }
                    verticalPosition += row.height + verticalSpacing
                }
            }
        }
    }
    Layout(
        measurePolicy = measurePolicy,
        content = content,
        modifier = modifier,
    )
}
