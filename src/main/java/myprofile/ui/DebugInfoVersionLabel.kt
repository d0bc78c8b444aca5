/*
 * Shows the version as a caption with no ripple and calls onClick once the label has been tapped
 * ten times in quick succession. Taps are counted in remembered state. Each tap restarts a
 * one-second timer that resets the count, so the taps must come less than a second apart.
 */
package myprofile.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R
import kotlinx.coroutines.delay

@Composable
fun DebugInfoVersionLabel(
        onClick: () -> Unit = EmptyAction
) {
  val (clickCount, setClickCount) = remember { mutableStateOf(0) }

  // Reset the tap counter one second after the last tap.
  if (clickCount > 0) {
    // Keying on clickCount cancels the pending delay on each new tap and starts a fresh one, so
    // the reset happens only after a full second with no tap.
    LaunchedEffect(clickCount) {
      delay(1000)
      setClickCount(0)
    }
  }

  Text(
          modifier =
                  Modifier
                          .padding(8.dp)
                          .clickable(
                                  interactionSource = remember { MutableInteractionSource() },
                                  indication = null,
                                  onClick = {
                                    val newCount = clickCount + 1
                                    setClickCount(newCount)
                                    if (newCount == 10) {
                                      // This fires only on exactly the tenth tap; taps eleven and
                                      // later do not fire it again until the count resets to zero.
                                      onClick()
                                    }
                                  }
                          ),
          text = stringResource(id = R.string.version_placeholder, "4.12.0"),
          style = MaterialTheme.typography.caption
  )
}
