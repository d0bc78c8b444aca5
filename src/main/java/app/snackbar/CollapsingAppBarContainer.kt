package app.snackbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import kotlin.math.roundToInt

/**
 * A container composable that manages an [appBar] that collapses based on the scroll state of the [content].
 *
 * This composable arranges the [appBar] and [content] in a [Box]. It uses a [NestedScrollConnection] to
 * detect scroll events from the [content]. When the content is scrolled up, the [appBar] adjusts its
 * offset to collapse, and when the content is scrolled down, the [appBar] expands to its full height.
 *
 * @param appBar A composable lambda that provides the collapsing app bar. It receives a [Modifier]
 * that should be applied to the root composable of the `appBar`.
 * @param content A composable lambda that provides the main content that can be scrolled.
 * It receives the current height of the [appBar] as a [Dp] parameter. This is useful for applying
 * padding to the content so it is not obscured by the collapsing `appBar`.
 */
@Composable
fun CollapsingAppBarContainer(
    appBar: @Composable (modifier: Modifier) -> Unit,
    content: @Composable (additionalTopPadding: Dp) -> Unit,
) {
    // This holds the measured bar height in Dp. It stays 0.dp until the bar is first laid out.
    val appBarHeightPx = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    val height = LocalDensity.current.run { appBarHeightPx.value.toPx() }
    val appBarOffsetPx = remember { mutableStateOf(0f) }

    // The connection is rebuilt when the height changes, so the clamp below always uses the
    // current height.
    val nestedScrollConnection = remember(height) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource,
            ): Offset {
                // The offset stays in -height..0. With height 56px and offset -50, a scroll of -20
                // gives -56 (fully hidden). A later scroll of +10 gives -46.
                val newOffset = (appBarOffsetPx.value + available.y)
                    .coerceIn(-height, 0f)
                appBarOffsetPx.value = newOffset
                // It consumes nothing, so the content still gets the whole scroll while the bar
                // moves.
                return Offset.Zero
            }
        }
    }

    Box(
        modifier = Modifier.nestedScroll(nestedScrollConnection),
    ) {
        // The padding is the full bar height, not the offset, so it stays fixed while the bar
        // collapses.
        content(appBarHeightPx.value)

        // The bar is placed after the content, so it draws on top in the Box.
        appBar(
            Modifier.onGloballyPositioned { coordinates ->
                appBarHeightPx.value = density.run { coordinates.size.height.toDp() }
            }.offset { IntOffset(0, appBarOffsetPx.value.roundToInt()) },
        )
    }
}
