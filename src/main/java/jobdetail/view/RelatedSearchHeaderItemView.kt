/*
 * Draws the heading for a related-searches section: the string resource in capitals, styled body2,
 * padded 24 dp on each side, 40 dp above and 16 dp below, followed by a 1 dp full-width divider in
 * the theme's darkTone colour. It takes no parameters, so it looks the same wherever it is placed.
 */
package jobdetail.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.darkTone
import com.dorvodex.android.sgjobsdb.R

@Composable
fun RelatedSearchHeaderItemView() {
    Column {
        Row(Modifier.fillMaxWidth().padding(start = 24.dp, top = 40.dp, end = 24.dp, bottom = 16.dp)) {
            Text(
                stringResource(id = R.string.related_searches).uppercase(),
                style = MaterialTheme.typography.body2
            )
        }
        // IntrinsicSize.Min makes the row only as tall as its child's minimum intrinsic height, so
        // the row fits the 1 dp divider.
        Row(Modifier.height(IntrinsicSize.Min).fillMaxWidth()) {
            Divider(
                Modifier.fillMaxWidth().height(1.dp),
                color = MaterialTheme.colors.darkTone
            )
        }
    }
}
