package ui.component

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The outlined button that takes the user back to the search, in the style of SecondaryButton.
 */
@Composable
fun BackToSearchButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    SecondaryButton(modifier = modifier, onClick = onClick, content = content)
}
