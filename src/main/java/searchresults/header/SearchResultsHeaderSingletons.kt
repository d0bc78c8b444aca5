/*
 * Provides shared composable content for the search results header: a filter icon and a reset
 * label styled from the Material theme.
 */
package searchresults.header

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.textColor
import com.dorvodex.android.sgjobsdb.R

object SearchResultsHeaderSingletons {

    /**
     * contentDescription is null, so accessibility services treat the icon as decorative.
     */
    @Composable
    fun filterIconContent() {
        Image(
            painter = painterResource(id = R.drawable.ic_filter),
            contentDescription = null
        )
    }

    /**
     * Declared on RowScope, so it can only be called inside a Row-scoped lambda.
     */
    @Composable
    fun RowScope.resetButtonContent() {
        Text(
            text = stringResource(R.string.search_inline_filter_reset),
            color = MaterialTheme.colorScheme.textColor,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
