package app.myjobs.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Draws content inset by the given padding on each side, as the list headers of the My jobs tabs
 * use it.
 */
@Composable
fun PaddedComposable(
    paddingStart: Dp,
    paddingTop: Dp,
    paddingEnd: Dp,
    paddingBottom: Dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier.padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        )
    ) {
        content()
    }
}
