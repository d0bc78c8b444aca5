/*
 * Compose building blocks of a country picker: a heading, a back icon and one row per country.
 * Each row reads everything it shows, and its tap action, from a CountryItem, so the selection
 * state and click handling stay with whoever builds the items.
 */
package countryselector

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.suggestions.items.CountryItem
import com.dorvodex.android.sgjobsdb.R

@Composable
fun CountrySelectorTitle() {
    Text(text = stringResource(id = R.string.switch_country), style = MaterialTheme.typography.h2)
}

@Composable
fun BackIcon() {
    // The icon is read to screen readers as the back action. It only draws the icon, so the caller
    // must supply any click handling.
    Icon(
        painter = painterResource(id = R.drawable.ic_back),
        contentDescription = stringResource(id = R.string.action_back),
    )
}

/**
 * One country of the list: flag, name and, for the current country, a tick. Tapping the row
 * calls the item's onClick.
 */
@Composable
fun CountryItemRow(countryItem: CountryItem) {
    // clickable comes before padding, so the padded area is part of the tap target. heightIn keeps
    // every row at least 56dp tall, even when the name is short.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clickable(onClick = countryItem.onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The flag is decorative, since the name beside it is read out as text.
        Image(
            painter = painterResource(id = countryItem.iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
        // weight(1f) gives the name all the width the flag and tick leave over, which pushes the
        // tick to the row's end.
        Text(
            text = countryItem.name,
            style = MaterialTheme.typography.body1,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp),
        )
        if (countryItem.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.ic_action_tick),
                contentDescription = null,
                tint = MaterialTheme.colors.primary,
            )
        }
    }
}
