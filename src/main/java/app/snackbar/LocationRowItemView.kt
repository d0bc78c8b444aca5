/*
 * Renders a tappable "use current location" row and runs the permission and location-settings flow
 * behind it. Tapping the row sets the shared permission state to a withShow() copy.
 * EnsurePermission, which is composed only when shouldRequest is false, reacts to that state, and
 * onPermissionGranted checks whether GPS or network location is on. If neither is on,
 * requestLocationEnable asks Play services for a settings dialog and delivers its result through
 * an activity-result launcher. Once location is on, the Android variant fetches a LocationResult2
 * itself, while the Google variant only calls onRequestLocation.
 */
package app.snackbar

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.launch
import location.FusedLocationResolver
import location.LocationResult2
import app.permission.EnsurePermissionState
import app.permission.EnsurePermission
import app.permission.rememberEnsurePermissionState

/**
 * shouldRequest defaults to LocalInspectionMode.current, so in a preview it is true and
 * EnsurePermission is not composed. At runtime it defaults to false.
 */
@Composable
fun AndroidLocationRowItemView(
    onLocationUpdateReceived: (locationResult: LocationResult2) -> Unit,
    shouldRequest: Boolean = LocalInspectionMode.current,
    onCurrentLocationClicked: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // The resolver is created once per composition and reused on recomposition.
    val fusedResolver = remember {
        FusedLocationResolver(context)
    }
    // Only RESULT_OK starts a fetch. If the user cancels or declines the settings dialog, nothing
    // happens and no callback is made.
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The fetch runs in the scope tied to this composable, so it is cancelled if the
                // row leaves composition before the result arrives.
                scope.launch {
                    // Despite the name, this holds the LocationResult2 returned by
                    // requestLocation, not a resolver.
                    val newResolver = fusedResolver.requestLocation()
                    onLocationUpdateReceived(newResolver)
                }
            }
        }
    )

    // Once permission is granted, the location setting is checked first. A fetch runs straight
    // away only if GPS or network location is already on. Otherwise it waits for the settings
    // dialog result.
    val ensurePermissionState = rememberEnsurePermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        rationale = stringResource(id = R.string.permission_rationale_message),
        onPermissionGranted = {
            if (!isLocationEnabled(context)) {
                requestLocationEnable(context, activityResultLauncher)
            } else {
                scope.launch {
                    val newResolver = fusedResolver.requestLocation()
                    onLocationUpdateReceived(newResolver)
                }
            }
        }
    )

    // The permission UI is composed only when shouldRequest is false.
    if (!shouldRequest) {
        EnsurePermission(ensurePermissionState = ensurePermissionState)
    }

    RowItemView(
        state = ensurePermissionState,
        onClick = onCurrentLocationClicked
    )
}

/**
 * This does the same as AndroidLocationRowItemView, except the location fetch itself is left to
 * the caller through onRequestLocation.
 */
@Composable
fun GoogleLocationRowItemView(
    shouldRequest: Boolean = LocalInspectionMode.current,
    onCurrentLocationClicked: () -> Unit,
    onRequestLocation: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val activityResultLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // onRequestLocation is a plain function, not a suspend one. Launching it only
                // defers the call onto the composable's scope.
                scope.launch {
                    onRequestLocation()
                }
            }
        }
    )

    val ensurePermissionState = rememberEnsurePermissionState(
        permission = Manifest.permission.ACCESS_FINE_LOCATION,
        rationale = stringResource(id = R.string.permission_rationale_message),
        onPermissionGranted = {
            if (!isLocationEnabled(context)) {
                requestLocationEnable(context, activityResultLauncher)
            } else {
                scope.launch {
                    onRequestLocation()
                }
            }
        }
    )

    if (!shouldRequest) {
        EnsurePermission(ensurePermissionState = ensurePermissionState)
    }

    RowItemView(
        state = ensurePermissionState,
        onClick = onCurrentLocationClicked
    )
}

/**
 * Renders the row shared by both variants. The icon and the text use the same string, and only the
 * text is clickable.
 */
@Composable
private fun RowItemView(
    state: MutableState<EnsurePermissionState>,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_current_location),
            contentDescription = stringResource(id = R.string.search_use_current_location),
            tint = MaterialTheme.colors.primary
        )
        Text(
            text = stringResource(id = R.string.search_use_current_location),
            style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.primary),
            modifier = Modifier
                .padding(start = 8.dp)
                .clickable {
                    // The state update happens before onClick. Because this is a MutableState, any
                    // composable reading it recomposes with the withShow() value.
                    state.value = state.value.withShow()
                    onClick()
                }
                .semantics { testTag = "currentLocationText" }
        )
    }
}

/**
 * Returns true if at least one provider is on. For example, a device with GPS off but network
 * location on counts as enabled and skips the settings dialog.
 */
private fun isLocationEnabled(context: Context): Boolean {
    val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // Either the GPS provider or the network provider counts as enabled.
    return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
        manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
}

/**
 * Asks Play services whether the device settings satisfy a default LocationRequest.
 * setAlwaysShow(true) requests the dialog form of the resolution.
 */
private fun requestLocationEnable(
    context: Context,
    activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
) {
    LocationServices
        .getSettingsClient(context)
        .checkLocationSettings(
            LocationSettingsRequest
                .Builder()
                .addLocationRequest(
                    LocationRequest.create()
                )
                .setAlwaysShow(true)
                .build()
        ).addOnCompleteListener { task ->
            try {
                // getResult throws ApiException when the settings check fails. On success nothing
                // further is done here.
                task.getResult(ApiException::class.java)
            } catch (exception: ApiException) {
                // Only RESOLUTION_REQUIRED is handled. Any other status code is caught and
                // ignored, so the caller gets no callback.
                when (exception.statusCode) {
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                        // Ask the user to turn on location settings
                        val resolvable = exception as ResolvableApiException
                        // Starts the resolution dialog through the caller's launcher. The user's
                        // choice comes back to that launcher's onResult, which fetches only on
                        // RESULT_OK.
                        activityResultLauncher.launch(
                            IntentSenderRequest
                                .Builder(resolvable.resolution)
                                .build()
                        )
                    }
                }
            }
        }
}
