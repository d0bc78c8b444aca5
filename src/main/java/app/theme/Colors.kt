/*
 * Builds the light and dark Material color schemes from AppPalette and adds extension properties
 * on Colors that act as extra named roles. Most roles branch on the scheme's isLight flag, so one
 * name gives a different palette step in each mode. Others are the same in both modes or forward
 * to a built-in slot such as primary or onPrimary. appContentColorFor compares a background
 * against several of these roles to pick a content color, and Theme chooses which scheme is
 * installed.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.contentColorFor
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * These are the fixed tone ends that several roles use whatever the mode: Grey50 here and Grey900
 * below.
 */
private val lightToneColor = AppPalette.Grey50

private val darkToneColor = AppPalette.Grey900

val Colors.primaryContainer: Color
  get() = if (isLight) AppPalette.Green800 else AppPalette.Green400

val Colors.onPrimaryContainer: Color
  get() = if (isLight) AppPalette.Purple600 else AppPalette.Purple400

val Colors.secondaryContainer: Color
  get() = if (isLight) AppPalette.Purple100 else AppPalette.Purple200

/**
 * Follows the scheme's primary, so it is Green700 in light mode and Green500 in dark mode;
 * appSurface does the same.
 */
val Colors.appPrimary: Color
  get() = primary

val Colors.outline: Color
  get() = if (isLight) AppPalette.Green100 else AppPalette.Green200

val Colors.appOutlineVariant: Color
  get() = outlineVariant

// Maps the theme's own background colors to their content colors; anything else uses Material's mapping.
@Composable
fun Colors.appContentColorFor(backgroundColor: Color) = when (backgroundColor) {
  // Branches are tested top to bottom using equals on the resolved Color. Any background with the
  // same value matches, whichever property produced it. For example, in light mode appBackground
  // is Green700, the same as primary, so it also gets secondaryFixed, which is White. The ten keys
  // are distinct within each mode, so a new key with an existing value would be shadowed by the
  // earlier branch.
  appOnSurface -> primaryFixedDim
  onSurfaceVariant -> onPrimaryFixed
  appPrimary -> secondaryFixed
  outline -> tertiaryFixed
  outlineVariant -> surfaceTone
  onErrorContainer -> surfaceBright
  onPrimaryContainer -> surfaceVariant
  secondaryContainer -> primaryFixed
  appSecondary -> lightTones
  errorContainer -> backgroundTone
  else -> this.contentColorFor(backgroundColor)
}

/**
 * Contrasts with the mode: Grey900 on the light scheme and Grey50 on the dark one. lightTones
 * returns the reverse, and backgroundTone forwards to this.
 */
val Colors.tone: Color
  get() = if (isLight) darkToneColor else lightToneColor

val Colors.tertiary: Color
  get() = if (isLight) AppPalette.Grey600 else AppPalette.Grey400

val Colors.appSurface: Color
  get() = primary

val Colors.appError: Color
  get() = if (isLight) AppPalette.Grey100 else AppPalette.Grey500

val Colors.surfaceDim: Color
  get() = if (isLight) AppPalette.Green400 else AppPalette.Green600

val Colors.inverseSurface: Color
  get() = if (isLight) AppPalette.Green600 else AppPalette.Green400

val Colors.white: Color
  get() = Color.White

val Colors.appOnSurface: Color
  get() = if (isLight) AppPalette.Yellow600 else AppPalette.Yellow400

val Colors.onSurfaceVariant: Color
  get() = if (isLight) AppPalette.Yellow100 else AppPalette.Yellow200

val Colors.appOnBackground: Color
  get() = if (isLight) AppPalette.Yellow800 else AppPalette.Yellow200

val Colors.appOnPrimary: Color
  get() = if (isLight) AppPalette.Grey100 else AppPalette.Grey700

val Colors.onTertiary: Color
  get() = if (isLight) AppPalette.Red100 else AppPalette.Red200

val Colors.appSecondary: Color
  get() = if (isLight) AppPalette.Grey600 else AppPalette.Grey400

val Colors.errorContainer: Color
  get() = if (isLight) AppPalette.Grey200 else AppPalette.Grey600

val Colors.surfaceContainer: Color
  get() = if (isLight) AppPalette.Grey900 else AppPalette.Grey50

val Colors.appBackground: Color
  get() = if (isLight) AppPalette.Green700 else AppPalette.Green500

/**
 * From here through surfaceTint, each role ignores isLight and is the same palette step in both
 * modes.
 */
val Colors.errorTone: Color
  get() = AppPalette.Red800

val Colors.shadow: Color
  get() = AppPalette.Blue800

val Colors.scrim: Color
  get() = AppPalette.Purple800

val Colors.inversePrimary: Color
  get() = AppPalette.Green800

val Colors.appOnError: Color
  get() = AppPalette.Yellow800

val Colors.surfaceTint: Color
  get() = AppPalette.Green800

val Colors.outlineVariant: Color
  get() = if (isLight) AppPalette.Blue600 else AppPalette.Blue400

val Colors.onErrorContainer: Color
  get() = if (isLight) AppPalette.Blue100 else AppPalette.Blue200

/**
 * lightColors sets isLight to true, so every conditional role above takes its first branch;
 * secondary repeats primary.
 */
val light: Colors = lightColors(
  primary = AppPalette.Green700,
  primaryVariant = AppPalette.Green100,
  secondary = AppPalette.Green700,
  secondaryVariant = AppPalette.Green100,
  background = AppPalette.Grey50,
  surface = Color.White,
  error = AppPalette.Red600,
  onPrimary = Color.White,
  onSecondary = Color.White,
  onBackground = AppPalette.Grey900,
  onSurface = AppPalette.Grey900,
  onError = AppPalette.Grey50,
)

/**
 * darkColors sets isLight to false, so the conditional roles take their second branch.
 */
val dark: Colors = darkColors(
  primary = AppPalette.Green500,
  primaryVariant = AppPalette.Green800,
  secondary = AppPalette.Green500,
  secondaryVariant = AppPalette.Green800,
  background = Color.Black,
  surface = AppPalette.Grey900,
  error = AppPalette.Red400,
  onPrimary = AppPalette.Grey900,
  onSecondary = AppPalette.Grey900,
  onBackground = AppPalette.Grey200,
  onSurface = AppPalette.Grey200,
  onError = AppPalette.Grey900,
)

val Colors.lightTones: Color
  get() = if (isLight) lightToneColor else darkToneColor

val Colors.backgroundTone: Color
  get() = tone

val Colors.defaultTextColor: Color
  get() = onSurface

val Colors.surfaceTone: Color
  get() = if (isLight) Color.White else AppPalette.Grey900

/**
 * surfaceBright, primaryFixed, tertiaryFixed and onPrimaryFixed all return Grey900 in both modes.
 */
val Colors.surfaceBright: Color
  get() = darkToneColor

/**
 * surfaceVariant, secondaryFixed and primaryFixedDim forward onPrimary, which is White in light
 * mode and Grey900 in dark mode.
 */
val Colors.surfaceVariant: Color
  get() = onPrimary

val Colors.primaryFixed: Color
  get() = darkToneColor

val Colors.secondaryFixed: Color
  get() = onPrimary

val Colors.tertiaryFixed: Color
  get() = darkToneColor

val Colors.primaryFixedDim: Color
  get() = onPrimary

val Colors.onPrimaryFixed: Color
  get() = darkToneColor
