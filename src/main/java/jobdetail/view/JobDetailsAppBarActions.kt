/*
 * Supplies the app bar actions for the job detail screen: an overflow button that opens and closes
 * a dropdown menu with share and report entries. The menu's open state lives only inside this
 * composable, and the share and report callbacks are passed straight to the menu items. Nothing is
 * emitted while the view state is loading or carries an error.
 */
package jobdetail.view

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R
import jobdetail.JobDetailViewState

@Composable
fun JobDetailsAppBarActions(
    jobDetailViewState: JobDetailViewState,
    onShare: () -> Unit,
    onReport: () -> Unit
) {
    // Remembered so the open or closed state survives recomposition; remember does not keep it
    // across configuration changes.
    var menuExpanded by remember {
        mutableStateOf(false)
    }
    // The state is remembered above this check, so while the composable stays in the composition,
    // menuExpanded keeps its last value through a loading or error phase.
    if (jobDetailViewState.errorType == null && !jobDetailViewState.loading) {
        // The click toggles the flag, so tapping the button again closes an open menu.
        IconButton(
            onClick = { menuExpanded = !menuExpanded },
            modifier = Modifier.testTag("jobDetailsAppBarMoreActionsButton")
        ) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = "")
        }
        DropdownMenu(
            expanded = menuExpanded,
            onDismissRequest = { menuExpanded = false }
        ) {
            // Item clicks call the callbacks directly and leave menuExpanded unchanged.
            DropdownMenuItem(
                onClick = onShare,
                enabled = jobDetailViewState.isShareEnabled
            ) {
                Text(text = stringResource(id = R.string.share_this_job))
            }
            // No enabled argument is passed here, so the report entry uses the default and stays
            // enabled while share depends on isShareEnabled.
            DropdownMenuItem(
                onClick = onReport
            ) {
                Text(text = stringResource(id = R.string.report_this_job))
            }
        }
    }
}
