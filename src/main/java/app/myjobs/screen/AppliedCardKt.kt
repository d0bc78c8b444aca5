/*
 * Draws a clickable card for a job application: an optional status row, then title, employer and
 * location. AppliedCardFromData unpacks an AppliedCardData into AppliedCard's parameters, so both
 * entry points draw the same card. A tap anywhere on the card calls doOnLoadJobDetail, and the
 * card keeps no state of its own.
 */
package app.myjobs.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.dp
import app.theme.bodyStyle
import app.theme.primaryText
import app.theme.titleStyle
import com.dorvodex.android.ng.domain.ApplicationStatus
import java.time.Instant

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AppliedCard(
    title: String,
    employer: String,
    location: String,
    status: ApplicationStatus?,
    statusUpdateTime: Instant? = null,
    doOnLoadJobDetail: () -> Unit
) {
    // Status and its update time become a nullable view model here; when it is null the status row
    // is left out, but the 16dp top spacer still shows.
    val viewState = status.toViewState(statusUpdateTime)
    // The padding sits outside the Card, so the 24dp side margins and 8dp bottom gap surround the
    // elevated surface rather than its contents.
    Box(Modifier.padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 8.dp)){
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            elevation = 8.dp,
            onClick = doOnLoadJobDetail,
        ) {
            Column(Modifier.padding(horizontal = 16.dp)) {
                Spacer(Modifier.height(16.dp))
                viewState?.let {
                    ApplyStatusView(model = it)
                }
                Spacer(Modifier.height(20.dp))
                Text(
                    text = title,
                    style = MaterialTheme.typography.h2.titleStyle(),
                    color = MaterialTheme.colors.primaryText,
                    modifier = Modifier.semantics {
                        // Tests find the title by this tag, so renaming it breaks any test that
                        // looks it up.
                        testTag = "jobTitle"
                    }
                )
                // Each optional line brings its own 8dp spacer, so an empty employer or location
                // leaves no blank gap.
                if (employer.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = employer,
                        style = MaterialTheme.typography.h3.bodyStyle(),
                        color = MaterialTheme.colors.primaryText
                    )
                }
                if (location.isNotEmpty()) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text = location,
                        style = MaterialTheme.typography.h3.bodyStyle(),
                        color = MaterialTheme.colors.primaryText
                    )
                }
                // This closes the column with the same 16dp as the top spacer.
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * Callers can pass one AppliedCardData instead of five fields, and each field maps one-to-one onto
 * AppliedCard's parameters.
 */
@Composable
fun AppliedCardFromData(data: AppliedCardData, doOnLoadJobDetail: () -> Unit) {
    AppliedCard(
        title = data.title,
        employer = data.employer,
        location = data.location,
        status = data.status,
        statusUpdateTime = data.statusUpdateTime,
        doOnLoadJobDetail = doOnLoadJobDetail
    )
}
