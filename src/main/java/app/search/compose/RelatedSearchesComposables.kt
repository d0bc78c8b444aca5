/*
 * Provides the related-searches heading as a composable lambda for a lazy list item. It shows the
 * localized title, passes Modifier through j_2.l with 24, 16, 24 and 16 dp, and styles it with a
 * Material typography style adapted by AppTypography.
 */
package app.search.compose

import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography
import com.dorvodex.android.sgjobsdb.R

object RelatedSearchesComposables {
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.related_searches),
            modifier = j_2.l(Modifier, 24.dp, 16.dp, 24.dp, 16.dp),
            style = AppTypography.adapt(MaterialTheme.typography.c()),
        )
    }
}
