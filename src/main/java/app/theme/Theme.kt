/*
 * Installs the chosen light or dark scheme and the shared typography through MaterialTheme. It
 * then wraps the content in a background-colored Surface with body2 as the default text style.
 * Dark mode follows the system setting unless the caller passes a value.
 */
package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun Theme(useDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  val colors = if (useDarkTheme) dark else light
  MaterialTheme(
    colors = colors,
    typography = typography,
  ) {
    CompositionLocalProvider(
      LocalElevationOverlay provides null,
      LocalContentAlpha provides ContentAlpha.high,
    ) {
      // This is read inside MaterialTheme, so it resolves to the installed scheme's background:
      // Grey50 or Black.
      Surface(color = MaterialTheme.colors.background) {
        ProvideTextStyle(value = MaterialTheme.typography.body2, content = content)
      }
    }
  }
}
