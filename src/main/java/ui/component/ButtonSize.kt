/*
 * Defines two fixed button sizes, each pairing inner padding with a text style read from the
 * current Material theme; a button applies both.
 */
package ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

sealed class ButtonSize {
    abstract val padding: PaddingValues

    internal object Small : ui.component.ButtonSize() {

        override val padding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        )

        @Composable
        override fun getTextStyle() = MaterialTheme.typography.body2
    }

    /**
     * Differs from Small only in padding, 20 by 12 dp against 16 by 8 dp, since both use body2.
     */
    internal object Regular : ui.component.ButtonSize() {

        override val padding = PaddingValues(
            horizontal = 20.dp,
            vertical = 12.dp
        )

        @Composable
        override fun getTextStyle() = MaterialTheme.typography.body2
    }

    /**
     * Composable because it reads MaterialTheme.typography, so it can only be called during
     * composition.
     */
    @Composable
    internal abstract fun getTextStyle(): TextStyle
}
