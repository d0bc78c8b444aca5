/*
 * Holds two reusable composable lambdas for refine-search button rows: the primary search label
 * and the reset label. Each lambda is created once as a property, so callers get the same instance
 * on every recomposition, and each delegates to a private object's RowScope extension.
 */
package app.teltevo.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.textColor
import com.dorvodex.android.sgjobsdb.R

object RefineSearchSingletons {

    /**
     * with(...) puts the object in scope so its member extension drawContent can be called on the
     * RowScope receiver.
     */
    val primaryButtonContent: @Composable (RowScope.() -> Unit) = { with(PrimaryButtonContent) { drawContent() } }

    val resetButtonContent: @Composable (RowScope.() -> Unit) = { with(ResetButtonContent) { drawContent() } }

    private object ResetButtonContent {

        @Composable
        fun RowScope.drawContent() {
            Text(
                text = stringResource(
                    id = R.string.search_inline_filter_reset
                ),
                color = MaterialTheme.colorScheme.textColor,
                style = MaterialTheme.typography.labelLarge
            )
        }
    }

    private object PrimaryButtonContent {

        @Composable
        fun RowScope.drawContent() {
            // No colour is set, so the text takes the surrounding content colour, unlike the reset
            // label.
            Text(
                text = stringResource(id = R.string.search_refine_filter_search),
                style = MaterialTheme.typography.labelMedium
            )
        }
    }
}
