/*
 * Renders a help screen that explains each job application status. The screen shows a close button
 * and a title, then a scrollable column with an intro text, one badge-plus-description block per
 * status and a closing note. StatusesScreen lays this out and calls LegendDescription once for
 * each status. DoOnResume attaches a lifecycle observer so that a screen-view analytics event is
 * sent each time the host resumes, unless tracking is skipped.
 */
package app.myjobs.screen

import android.annotation.SuppressLint

import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.features.myjobs.presentation.HelpActivity
import com.dorvodex.android.ng.domain.ApplicationStatus
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.sgjobsdb.R

@Composable
fun LegendDescription(status: ApplicationStatus, textRes: Int) {
    // The leading 24dp gap is what separates each block from the text above it, so callers need
    // not add spacing between consecutive legends.
    Spacer(
        modifier = Modifier.height(24.dp)
    )

    // If toViewState returns null for a status, requireNotNull throws IllegalArgumentException
    // with this message and the screen fails to compose. Any status passed here must therefore map
    // to a badge.
    val viewState = requireNotNull(status.toViewState()) { "Cannot render badge for status: $status" }
    ApplyStatusView(model = viewState)

    Spacer(
        modifier = Modifier.height(20.dp)
    )

    Text(
        text = stringResource(textRes),
        style = MaterialTheme.typography.body2
    )
}

/**
 * skipHelpTracking defaults to LocalInspectionMode.current, which is true in previews. This keeps
 * previews from sending analytics events.
 */
@Composable
fun StatusesScreen(
    onClose: () -> Unit,
    skipHelpTracking: Boolean = LocalInspectionMode.current
) {
    // This runs on every ON_RESUME and not only on first display, so returning to the screen from
    // the background records another view.
    DoOnResume {
        // Trigger help screen tracking on resume
        if (!skipHelpTracking) {
            trackScreenView(HelpActivity::class.java, Screen.ApplicationStatusHelp)
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.surface,
        content = {
            Column(
                modifier = Modifier.padding(16.dp, 16.dp)
            ) {
                // The close button and title sit outside the scrolling column, so they stay in
                // place while the legend scrolls.
                IconButton(onClick = { onClose() }) {
                    StatusesScreenSingletons.closeIconContent()
                }

                Spacer(
                    modifier = Modifier.height(40.dp)
                )

                Text(
                    text = stringResource(R.string.myjobs_applied_status_title),
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.h6
                )

                Spacer(
                    modifier = Modifier.height(16.dp)
                )

                // Only this inner column scrolls, because verticalScroll is applied here with its
                // own remembered scroll state.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(Modifier.height(16.dp))

                    // The brand name string is passed as the format argument of the description
                    // resource.
                    Text(
                        text = stringResource(
                            R.string.myjobs_applied_status_description,
                            stringResource(R.string.brand_name)
                        ),
                        style = MaterialTheme.typography.body2
                    )

                    // The order of these calls is the order the statuses appear on screen.
                    LegendDescription(ApplicationStatus.Submitted, R.string.myjobs_applied_status_description_submit)
                    LegendDescription(ApplicationStatus.Reviewed, R.string.myjobs_applied_status_description_reviewed)
                    LegendDescription(ApplicationStatus.Shortlisted, R.string.myjobs_applied_status_description_shortlisted)
                    LegendDescription(ApplicationStatus.Contacted, R.string.myjobs_applied_status_description_contacted)
                    LegendDescription(ApplicationStatus.ScheduledInterview, R.string.myjobs_applied_status_description_scheduled)
                    LegendDescription(ApplicationStatus.Successful, R.string.myjobs_applied_status_description_successful)
                    LegendDescription(ApplicationStatus.Unsuccessful, R.string.myjobs_applied_status_description_unsuccessful)
                    LegendDescription(ApplicationStatus.Closed, R.string.myjobs_applied_status_description_closed)

                    Spacer(Modifier.height(24.dp))

                    Text(
                        text = stringResource(R.string.myjobs_applied_status_description_note),
                        style = MaterialTheme.typography.body2
                    )
                }
            }
        }
    )
}

@SuppressLint("ComposableNaming")
@Composable
private fun DoOnResume(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current, onResume: () -> Unit) {
    // Keying the effect on lifecycleOwner means a new owner gets a fresh observer and the old one
    // is disposed first.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }
        }
        // If the lifecycle is already resumed, the newly added observer is brought up to the
        // current state and receives ON_RESUME straight away.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer on dispose stops it from firing after the screen leaves
        // composition.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
