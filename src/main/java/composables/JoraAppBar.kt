/*
 * Wraps screen content in a Scaffold whose top bar has a shared title, a back navigation button
 * that calls onBack, and trailing actions, which draw nothing by default.
 */
package composables

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun showAppBar(
    onBack: () -> Unit,
    color: Color = MaterialTheme.colors.surface,
    actions: @Composable RowScope.() -> Unit = JoraAppBarComposables.appBarEmptyContent,
    content: @Composable (PaddingValues) -> Unit
) {
    // Zero elevation keeps the bar flat against the content; the Scaffold passes its inner padding
    // to content, which should apply it so nothing sits under the bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = JoraAppBarComposables.appBarTitleContent,
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        JoraAppBarComposables.appBarNavIconContent()
                    }
                },
                actions = actions,
                backgroundColor = color,
                elevation = 0.dp
            )
        },
        content = content
    )
}
