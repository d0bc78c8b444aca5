/*
 * Renders the top block of a job detail screen from a JobHeader: an optional expired banner, then
 * a surface holding the title, an employer and location line and a wrapping group of work-type and
 * salary items, then a divider. The banner, surface and divider are emitted as siblings with no
 * wrapper, so the calling layout decides how they stack. Everything shown is read from the passed
 * header, and nothing is remembered between recompositions.
 */
package jobdetail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.darkTone
import jobdetail.JobDetailItem.JobHeader
import app.myjobs.ui.SimpleFlowRow
import com.dorvodex.android.sgjobsdb.R

@Composable
fun JobHeaderItemView(jobHeader: JobHeader) {
    // The banner appears only when expired is true; otherwise output begins with the surface.
    if (jobHeader.expired) {
        Row(
            Modifier
                .testTag("jobHeaderExpired")
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painterResource(id = R.drawable.ic_error),
                contentDescription = stringResource(id = R.string.this_job_has_expired)
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(id = R.string.this_job_has_expired),
                color = MaterialTheme.colors.error,
                style = MaterialTheme.typography.body1
            )
        }
    }
    // The surface paints the theme surface colour behind the header text, and the column inside is
    // padded 12 dp at the sides, 8 dp on top and 16 dp below.
    Surface(color = MaterialTheme.colors.surface) {
        Column(
            Modifier
                .testTag("jobHeaderView")
                .padding(start = 12.dp, end = 12.dp, bottom = 16.dp, top = 8.dp)
        ) {
            Row(Modifier.fillMaxWidth()) {
                Text(
                    text = jobHeader.title,
                    style = MaterialTheme.typography.h6
                )
            }
            Spacer(Modifier.height(8.dp))
            Row {
                // The line comes from calling formatLocation on the header itself with its own
                // employer and location, and whatever that returns is turned into a String with
                // toString before display.
                Text(
                    text = jobHeader.formatLocation(jobHeader.employer, jobHeader.location).toString(),
                    style = MaterialTheme.typography.body2
                )
            }
            Spacer(Modifier.height(8.dp))

            // The work-type and salary items go into SimpleFlowRow with 8 dp verticalSpacing; if
            // both fields are blank it gets no children at all.
            SimpleFlowRow(
                verticalSpacing = 8.dp
            ) {
                // isBlank treats an empty or whitespace-only value as absent, so a work type of
                // only spaces shows no clock row.
                if (!jobHeader.workType.isBlank()) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_clock),
                            contentDescription = "",
                            modifier = Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                        )
                        // The text is limited to one line with an ellipsis, so a long work type is
                        // cut off rather than pushing the icon row taller.
                        Text(
                            jobHeader.workType,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
                if (!jobHeader.salary.isBlank()) {
                    // The test tag lets UI tests check that the salary row is present, which
                    // happens only when salary is not blank.
                    Row(
                        Modifier.testTag("jobHeaderSalary"),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painterResource(id = R.drawable.ic_money),
                            "",
                            Modifier.padding(top = 8.dp, end = 8.dp, bottom = 8.dp)
                        )
                        Text(
                            jobHeader.salary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.body1
                        )
                    }
                }
            }
        }
    }
    // The 1 dp divider in the theme's darkTone colour is drawn in every case, expired or not, and
    // closes off the header.
    Divider(
        Modifier
            .fillMaxWidth()
            .height(1.dp),
        color = MaterialTheme.colors.darkTone
    )
}
