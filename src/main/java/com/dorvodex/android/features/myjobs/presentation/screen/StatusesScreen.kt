/*
 * Renders a full-width help sheet that explains each job application status: a close button and
 * title stay fixed, and below them a scrollable column holds an intro, one badge-and-text block
 * per status and a closing note. StatusesScreen builds the layout and calls LegendDescription once
 * per status, in a fixed order. doOnResume ties screen-view tracking to the lifecycle's resume
 * events rather than to composition, and tracking is skipped when fromHelp is true.
 */
package com.dorvodex.android.features.myjobs.presentation.screen

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
fun StatusesScreen(onClose: () -> Unit, fromHelp: Boolean = LocalInspectionMode.current) {
    // Runs on every ON_RESUME of the current lifecycle owner, so returning to this screen counts
    // as a new view while recomposition does not.
    doOnResume {
        if (!fromHelp) {
            // Reports the view under HelpActivity's class with the ApplicationStatusHelp screen
            // value.
            trackScreenView(HelpActivity::class.java, Screen.ApplicationStatusHelp)
        }
    }

    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.surface,
    ) {
        Column(
            Modifier
                .padding(16.dp, 16.dp)
        ) {
            // Closing is left to the caller through onClose; this screen holds no visibility
            // state.
            IconButton(onClick = { onClose() }) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Spacer(modifier = Modifier.height(40.dp))
            Text(
                modifier = Modifier.padding(start = 8.dp),
                text = stringResource(R.string.myjobs_applied_status_title),
                style = MaterialTheme.typography.h6,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Only this inner column scrolls, so a long legend never pushes the close button or
            // title off screen.
            Column(
                Modifier
                    .padding(horizontal = 8.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The brand name is passed as a format argument into the description string.
                Text(
                    text = stringResource(R.string.myjobs_applied_status_description, stringResource(R.string.brand_name)),
                    style = MaterialTheme.typography.body2,
                )
                // The legend appears in the order of these calls, not in any order defined by
                // ApplicationStatus.
                LegendDescription(status = ApplicationStatus.Submitted, R.string.myjobs_applied_status_description_submit)
                LegendDescription(status = ApplicationStatus.Reviewed, R.string.myjobs_applied_status_description_reviewed)
                LegendDescription(status = ApplicationStatus.Shortlisted, R.string.myjobs_applied_status_description_shortlisted)
                LegendDescription(status = ApplicationStatus.Contacted, R.string.myjobs_applied_status_description_contacted)
                LegendDescription(status = ApplicationStatus.ScheduledInterview, R.string.myjobs_applied_status_description_scheduled)
                LegendDescription(status = ApplicationStatus.Successful, R.string.myjobs_applied_status_description_successful)
                LegendDescription(status = ApplicationStatus.Unsuccessful, R.string.myjobs_applied_status_description_unsuccessful)
                LegendDescription(status = ApplicationStatus.Closed, R.string.myjobs_applied_status_description_closed)

                Spacer(modifier = Modifier.height(24.dp))
                Text(
                    text = stringResource(R.string.myjobs_applied_status_description_note),
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

@Composable
fun LegendDescription(status: ApplicationStatus, @StringRes descriptionRes: Int) {
    Spacer(modifier = Modifier.height(24.dp))
    // requireNotNull throws IllegalArgumentException when badge() returns null, so any status
    // passed here must have a badge.
    val badge = requireNotNull(status.badge()) { "Cannot render badge for status: $status" }
    StatusBadge(badge = badge)
    Spacer(modifier = Modifier.height(20.dp))
    Text(
        text = stringResource(descriptionRes),
        style = MaterialTheme.typography.body2,
    )
}

/**
 * Calls [onResume] every time [lifecycleOwner] reaches the resumed state.
 */
@SuppressLint("ComposableNaming")
@Composable
private fun doOnResume(lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current, onResume: () -> Unit) {
    // Keyed on lifecycleOwner: if the owner changes, the old observer is removed and a new one is
    // registered on the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                onResume()
            }
        }
        // If the lifecycle is already resumed, the new observer is immediately sent the events up
        // to that state, so ON_RESUME fires once right after registration.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves composition stops later resumes from
        // calling onResume.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
