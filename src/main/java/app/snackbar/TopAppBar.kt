/*
 * Renders a Material top app bar whose title and navigation-icon label come from string resources,
 * with a clickable navigation icon and caller-supplied trailing actions; the bar's color defaults
 * to the theme's primary color.
 */
package app.snackbar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

/**
 * onBack and actions have no defaults, so every caller supplies both; actions can be passed as a
 * trailing lambda.
 */
@Composable
fun topAppBar(
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colors.primary,
    // -1 leaves the title empty
    @StringRes titleRes: Int = -1,
    onBack: () -> Unit,
    @DrawableRes navIconRes: Int = R.drawable.ic_arrowleft,
    @StringRes navIconDesc: Int = R.string.action_back,
    actions: @Composable RowScope.() -> Unit
) {
    // containerColor maps to backgroundColor, the Material 2 parameter for the bar's fill.
    TopAppBar(
        title = { Text(text = if (titleRes == -1) "" else stringResource(titleRes)) },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onBack) {
                // navIconDesc gives accessibility services the icon's label, so change it together
                // with navIconRes.
                Icon(
                    painter = painterResource(navIconRes),
                    contentDescription = stringResource(navIconDesc)
                )
            }
        },
        actions = actions,
        backgroundColor = containerColor,
    )
}
