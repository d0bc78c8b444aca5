/*
 * Makes sure a runtime permission is granted before running a callback, driven by an
 * EnsurePermissionState held in a MutableState. Nothing happens until a caller sets show; on each
 * composition with show true, exactly one branch runs: grant at once, launch the system request,
 * or, after a request has been made, show a dialog to ask again or to open app settings. The
 * request result and every dialog action write a new state copy back through the setter, which
 * recomposes and picks the next branch.
 */
package app.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import com.dorvodex.android.sgjobsdb.R
import app.snackbar.ComposeAlertDialog

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun EnsurePermission(ensurePermissionState: MutableState<EnsurePermissionState>) = with(ensurePermissionState.value) {
    // component2 of a MutableState is its setter, so updateState replaces the whole state value.
    val updateState = ensurePermissionState.component2()

    // Keyed on the current state and setter so the lambda captures this snapshot; a grant runs the
    // callback and clears show, while a denial only sets permissionRequested, leaving show true so
    // the next composition shows a dialog.
    val permissionRequestResult = remember(this, updateState) {
        { granted: Boolean ->
            when {
                granted -> {
                    onPermissionGranted()
                    updateState(markPermissionRequestedNoShow())
                }
                else -> updateState(markPermissionRequested())
            }
        }
    }

    val permissionState = rememberPermissionState(
        permission = permission,
        onPermissionResult = permissionRequestResult
    )

    if (show) {
        when {
            // Scoped storage makes this permission unnecessary from Android 10 on
            permissionState.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE &&
                    Build.VERSION.SDK_INT >= 29 -> {
                onPermissionGranted()
                updateState(reset())
            }
            // This check sits before the permissionRequested branches so a later grant, for
            // example one made in settings, skips the dialogs.
            permissionState.status.isGranted -> {
                onPermissionGranted()
                updateState(reset())
            }
            // After a request, a false shouldShowRationale means the system will not prompt again,
            // so the dialog sends the user to the app's details screen instead.
            permissionRequested && !permissionState.status.shouldShowRationale -> {
                val context = LocalContext.current
                val openAppSettings = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .apply { data = Uri.fromParts("package", context.packageName, null) }
                    context.startActivity(intent)
                    updateState(reset())
                }
                val onDismiss = remember(updateState, this) { { updateState(reset()) } }
                ComposeAlertDialog(
                    onPositive = openAppSettings, onDismiss = onDismiss,
                    titleRes = R.string.permission_settings_title,
                    body = rationale,
                    positiveRes = R.string.permission_settings,
                    negativeRes = R.string.permission_cancel
                )
            }
            permissionRequested -> {
                // show is reset before relaunching the request; the result callback then writes
                // the next state.
                val askAgain = remember(updateState, this, permissionState) {
                    {
                        updateState(reset())
                        permissionState.launchPermissionRequest()
                    }
                }
                val onDismiss = remember(updateState, this) { { updateState(reset()) } }
                ComposeAlertDialog(
                    onPositive = askAgain, onDismiss = onDismiss,
                    titleRes = R.string.permission_rationale_title,
                    body = rationale,
                    positiveRes = R.string.permission_ask_again,
                    negativeRes = R.string.permission_cancel
                )
            }
            else -> {
                // This branch is reached only before any request; SideEffect runs the launch after
                // each successful composition of it.
                val launchPermissionRequest = remember(permissionState) { { permissionState.launchPermissionRequest() } }
                SideEffect(launchPermissionRequest)
            }
        }
    }
}

/**
 * remember has no keys, so the state is created once per call site and later argument changes are
 * ignored.
 */
@Composable
fun rememberEnsurePermissionState(
    permission: String,
    rationale: String,
    onPermissionGranted: () -> Unit
) = remember { mutableStateOf(EnsurePermissionState(permission, rationale, onPermissionGranted)) }
