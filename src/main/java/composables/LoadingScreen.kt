/*
 * Covers the whole screen with an overlay, transparent unless a colour is given, that blocks
 * touches and shows a centred circular progress spinner.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Null indication stops the overlay from showing a ripple when tapped, and the remembered
 * interaction source is kept across recompositions rather than recreated each time.
 */
@Composable
fun showLoadingScreen(color: Color = Color.Transparent) {
    // The no-op click handler swallows touches so nothing beneath the overlay reacts
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null
        ) {}) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
