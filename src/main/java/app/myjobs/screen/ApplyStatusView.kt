/*
 * Renders a bordered status badge for a job application and maps each ApplicationStatus to the
 * icon, label resource and colour that badge uses. toViewState is called first, inside
 * composition, to turn a status and optional update time into an ApplyStatusViewState, or into
 * null when nothing should be shown. ApplyStatusView then draws that state as a row of an icon and
 * a label, with the border, icon tint and text all sharing one content colour.
 */
package app.myjobs.screen

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.sgjobsdb.R
import app.theme.containerFor
import app.theme.infoColor
import app.theme.closedColor
import app.util.formatRelativeTime
import java.time.Instant

/**
 * Unpacks the model with with(model) so its fields are read directly; contentColor drives the
 * border, icon tint and text colour together, so one value retints the whole badge.
 */
@Composable
fun ApplyStatusView(
    modifier: Modifier = Modifier,
    model: ApplyStatusViewState,
) = with(model) {
    Row(
        modifier =
            modifier
                .border(width = 1.dp, color = contentColor, shape = RoundedCornerShape(2.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Insets the icon 8dp from the left border; the Text's own 8dp horizontal padding then
        // gives the same gap between icon and label and after the label.
        Spacer(modifier = Modifier.width(8.dp))
        // The icon has no content description because the adjacent Text carries the status label;
        // its 6dp top padding moves it down from the Row's top edge, since children are aligned to
        // the top rather than centred.
        Icon(
            painter = painterResource(statusIcon),
            contentDescription = null,
            modifier =
                Modifier
                    .padding(top = 6.dp)
                    .size(16.dp, 16.dp),
            tint = contentColor,
        )
        // Suffix is only shown when the status has an update time
        val timeSuffix =
            updatedTime
                ?.formatRelativeTime(LocalContext.current, abbrev = true)
                ?.let { " - $it" } ?: ""
        // Joins the resolved label with the suffix, e.g. a label X and a formatted time Y give "X
        // - Y", while a null updatedTime leaves just "X".
        Text(
            text = "${stringResource(statusId)}$timeSuffix",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            color = contentColor,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Must run inside composition because it reads MaterialTheme.colorScheme. Returns null for Unknown
 * and for a null receiver, so callers skip the badge then; every other status yields a state
 * carrying the given updatedTime unchanged. The when has no else branch, so a new status value
 * fails compilation until it is mapped here.
 */
@Composable
fun ApplicationStatus?.toViewState(updatedTime: Instant? = null): ApplyStatusViewState? =
    when (this) {
        ApplicationStatus.Unknown, null -> null
        ApplicationStatus.Submitted ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_jobspecific_resume,
                statusId = R.string.myjobs_applied_badge_submitted,
                contentColor = MaterialTheme.colorScheme.infoColor,
            )
        ApplicationStatus.Shortlisted ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_jobspecific_jobs,
                statusId = R.string.myjobs_applied_badge_shortlisted,
                contentColor = MaterialTheme.colorScheme.infoColor,
            )
        // Unsuccessful is drawn in the theme's error colour and Reviewed uses containerFor; Closed
        // uses closedColor and the remaining statuses share infoColor.
        ApplicationStatus.Unsuccessful ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_action_close,
                statusId = R.string.myjobs_applied_badge_unsuccessful,
                contentColor = MaterialTheme.colorScheme.error,
            )
        ApplicationStatus.Reviewed ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_account_show,
                statusId = R.string.myjobs_applied_badge_reviewed,
                contentColor = MaterialTheme.colorScheme.containerFor,
            )
        ApplicationStatus.Contacted ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_media_phone,
                statusId = R.string.myjobs_applied_badge_contacted,
                contentColor = MaterialTheme.colorScheme.infoColor,
            )
        ApplicationStatus.ScheduledInterview ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_account_calendar,
                statusId = R.string.myjobs_applied_badge_scheduled,
                contentColor = MaterialTheme.colorScheme.infoColor,
            )
        ApplicationStatus.JobOffered ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_jobspecific_applied,
                statusId = R.string.myjobs_applied_badge_offered,
                contentColor = MaterialTheme.colorScheme.infoColor,
            )
        ApplicationStatus.Successful ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_action_tick,
                statusId = R.string.myjobs_applied_badge_successful,
                contentColor = MaterialTheme.colorScheme.infoColor,
            )
        ApplicationStatus.Closed ->
            ApplyStatusViewState(
                updatedTime = updatedTime,
                statusIcon = R.drawable.ic_jobspecific_expired,
                statusId = R.string.myjobs_applied_badge_closed,
                contentColor = MaterialTheme.colorScheme.closedColor,
            )
    }
