package app.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The app theme under the name the feature screens use.
 */
@Composable
fun JoraTheme(content: @Composable () -> Unit) {
  Theme(content = content)
}

/**
 * The app theme under the name the fragments and activities use.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
  Theme(content = content)
}

/**
 * Theme colours for screens that read them outside a Colors receiver; each follows the current
 * light or dark mode.
 */
object JoraPalette {
  val backgroundTone: Color
    @Composable
    @ReadOnlyComposable
    get() = MaterialTheme.colors.backgroundTone

  /** The translucent overlay drawn behind a loading indicator. */
  val loadingBackground: Color
    get() = AppPalette.BlackAlpha50
}
