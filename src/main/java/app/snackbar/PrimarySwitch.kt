/*
 * Renders a Material Switch that colors its thumb and track from theme extension colors for both
 * states. It passes the checked state and toggle callback straight through.
 */
package app.snackbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import theme.switchCheckedThumb
import theme.switchCheckedTrack
import theme.switchUncheckedThumb
import theme.switchUncheckedTrack

@Composable
fun PrimarySwitch(checked: Boolean, onToggleSwitch: (Boolean) -> Unit) {
    // Both track alphas are set to 1.0, so the track shows the theme colors fully opaque instead
    // of faded. The switch holds no state, so the caller must change checked in onToggleSwitch for
    // a toggle to appear.
    Switch(
        checked = checked,
        onCheckedChange = onToggleSwitch,
        colors = SwitchDefaults.colors(
            uncheckedThumbColor = MaterialTheme.colors.switchUncheckedThumb,
            uncheckedTrackColor = MaterialTheme.colors.switchUncheckedTrack,
            checkedThumbColor = MaterialTheme.colors.switchCheckedThumb,
            checkedTrackColor = MaterialTheme.colors.switchCheckedTrack,
            checkedTrackAlpha = 1.0f,
            uncheckedTrackAlpha = 1.0f,
        ),
    )
}
