/*
 * Draws the menu footer: a gap, the debug/version label, then a centred row with two text links
 * split by a bar. All three callbacks default to empty lambdas, so a caller can leave any of them
 * out. The callers decide what each tap does.
 */
package myprofile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R

@Composable
internal fun Footer(
    onTermsOfServiceClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
    onDebugInfoClick: () -> Unit = {}
) {
    // The spacer sits outside the Column, so it lands in the caller's layout; in SettingsScreen it
    // is a 40dp gap in the scrolling column.
    Spacer(modifier = Modifier.height(40.dp))
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DebugInfoVersionLabel(onDebugInfoClick)
        Spacer(modifier = Modifier.height(4.dp))
        Row {
            // clickable comes before padding, so the 8dp padding is part of the tap area.
            Text(
                text = stringResource(id = R.string.terms_of_service),
                modifier = Modifier
                    .clickable { onTermsOfServiceClick() }
                    .padding(8.dp),
            )
            // The bar is not clickable and gets body1 explicitly, while both links use the default
            // text style.
            Text(
                text = "|",
                modifier = Modifier.padding(horizontal = 4.dp),
                style = MaterialTheme.typography.body1,
            )
            Text(
                text = stringResource(id = R.string.privacy_policy),
                modifier = Modifier
                    .clickable { onPrivacyPolicyClick() }
                    .padding(8.dp),
            )
        }
    }
}
