/*
 * Builds Compose pieces for a settings-style list: an uppercase section heading, tappable rows
 * with an icon, a label and a trailing chevron, and a separate sign-out row. Each piece takes
 * resource ids and a click callback, all with defaults. A caller stacks them in its own vertical
 * layout. Each SectionItem emits a Divider before its surface, so rows in a run are separated
 * without extra code. Spacing comes from shared dimension resources plus fixed dp values.
 */
package myprofile.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import widget.Divider
import theme.withAppFontStyle

/**
 * The default iconTint reads the theme's primary color. Passing null makes colorFilter null, so
 * the drawable keeps its own colors.
 */
@Composable
fun SectionItem(
    @DrawableRes iconResId: Int = R.drawable.ic_notification_bell,
    @StringRes titleResId: Int = R.string.notifications,
    onClick: () -> Unit = {},
    iconTint: Color? = MaterialTheme.colors.primary
) {
    Divider()
    Surface (modifier = Modifier.clickable(onClick = onClick)) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.fragment_margin), vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative; the title text beside it
            // carries the meaning.
            Image(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier.size(
                    width = dimensionResource(id = R.dimen.list_icon_width),
                    height = dimensionResource(id = R.dimen.list_icon_height)
                ),
                alignment = Alignment.Center,
                colorFilter = iconTint?.let { ColorFilter.tint(it) }
            )
            Text(text = stringResource(id = titleResId))
            // weight(1f) makes this column take all the width left in the row, and End alignment
            // pins the chevron to the right edge whatever the title's length.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.End,
            ) {
                Image(painter = painterResource(R.drawable.ic_chevronright), contentDescription = null)
            }
        }
    }
}

@Composable
fun SectionTitle(@StringRes titleRes: Int = R.string.settings) {
    // uppercase() converts the resolved string, so the resource can be written in any case.
    Text(text = stringResource(id = titleRes).uppercase(),
        modifier = Modifier.padding(
            start = dimensionResource(id = R.dimen.fragment_margin),
            top = 18.dp, bottom = 12.dp),
        style = withAppFontStyle(MaterialTheme.typography.subtitle1)
    )
}

@Composable
fun SignOutSection(
    onClick: () -> Unit = {}
) {
    // The 40dp gap sets sign-out apart from the rows above. Unlike SectionItem, no Divider is
    // drawn here.
    Spacer(modifier = Modifier.height(40.dp))
    Surface(modifier = Modifier.clickable(onClick = onClick)) {
        Text(
            text = stringResource(id = R.string.sign_out),
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.fragment_margin), vertical = 12.dp)
        )
    }
}
