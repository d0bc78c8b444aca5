/*
 * Renders the heading of a job's description section as a full-width padded column with two rows:
 * a fixed "job description" title in h6 style, then a line that the header item formats from its
 * own listed date and advertiser.
 */
package jobdetail.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import jobdetail.JobDetailItem.JobDescriptionHeader

@Composable
fun JobDescriptionHeaderItemView(jobDescriptionHeader: JobDescriptionHeader) {

    Column(Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 24.dp, end = 12.dp, bottom = 8.dp)
    ) {
        Row(
            Modifier
        ) {
            Text(stringResource(R.string.job_description), style = MaterialTheme.typography.h6)
        }
        Row(
            Modifier
        ) {
            // LocalContext supplies the Android context that formatListedDate takes along with the
            // item's listedDate and advertiser, and the returned value is shown as plain text
            // through toString().
            Text(
                jobDescriptionHeader.formatListedDate(LocalContext.current, jobDescriptionHeader.listedDate, jobDescriptionHeader.advertiser).toString()
            )
        }
    }
}
