/*
 * Supplies fixed app-bar slot contents: an empty actions row, a title that shows empty text, and a
 * close icon used as the navigation icon.
 */
package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object JoraAppBarComposables {

    val appBarEmptyContent : @Composable() (RowScope.() -> Unit) = {
        // Do-nothing Composable
    }

    val appBarTitleContent : @Composable() (() -> Unit) = { Text("") }

    /**
     * The content description is the back-action string, so screen readers announce it as back
     * even though the glyph is a close icon.
     */
    val appBarNavIconContent : @Composable() (() -> Unit) = {
        Icon(
            painterResource(R.drawable.ic_close),
            stringResource(R.string.action_back)
        )
    }
}
