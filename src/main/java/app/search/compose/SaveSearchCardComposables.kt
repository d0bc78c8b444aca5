/*
 * Renders the save-search card's button label as an i0_2-scoped composable lambda. Its color comes
 * from the Material colors via g(), and its style from typography d() adapted by AppTypography.
 */
package app.search.compose

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme.AppTypography
import com.dorvodex.android.sgjobsdb.R
import x.i0_2

object SaveSearchCardComposables {
    internal val lambda1: @Composable i0_2.() -> Unit = {
        Text(
            text = stringResource(R.string.search_result_alert_card_button),
            color = MaterialTheme.colors.g(),
            style = AppTypography.adapt(MaterialTheme.typography.d()),
        )
    }
}
