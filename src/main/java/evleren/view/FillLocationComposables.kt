/*
 * Holds composable slot lambdas for a location-entry wizard step: an empty top-bar row, themed
 * placeholder text and a location icon. Each is a val holding a lambda, so callers pass it
 * straight in as slot content, and it runs only when composed.
 */
package evleren.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.placeholderText
import com.dorvodex.android.sgjobsdb.R

object FillLocationComposables {
    val topBarContent: @Composable RowScope.() -> Unit = { }

    val placeholderContent: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.evleRen_wizard_location_placeholder),
            color = MaterialTheme.colors.placeholderText,
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * A null contentDescription makes accessibility services treat the icon as decorative and skip
     * it.
     */
    val iconContent: @Composable () -> Unit = {
        Image(painter = painterResource(R.drawable.ic_location), contentDescription = null)
    }
}
