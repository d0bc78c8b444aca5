/*
 * Maps the theme names used by these screens onto app.theme. Both composable wrappers run
 * app.theme.Theme. Each text style helper calls one app.theme font style, and each colour either
 * passes an app.theme colour through or picks from Colors and AppPalette. Several names share one
 * target: messageStyle, secondary, themed and the to…Style functions all use withFontStyleA, so
 * changing that helper changes all of them.
 */
package theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppPalette
import app.theme.asTitle as appAsTitle
import app.theme.mutedTextColor
import app.theme.primaryText as appPrimaryText
import app.theme.secondaryTextColor
import app.theme.textColor as appTextColor
import app.theme.textPrimary as appTextPrimary
import app.theme.titleStyle as appTitleStyle
import app.theme.withAlpha as appWithAlpha
import app.theme.withFontStyleA
import app.theme.withFontStyleB
import app.theme.withFontStyleC
import app.theme.withFontStyleD

/**
 * The app theme (app.theme) under the names the screens of this package use.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
  app.theme.Theme(content = content)
}

@Composable
fun Theme(content: @Composable () -> Unit) {
  app.theme.Theme(content = content)
}

// Text styles

fun withAppFontStyle(style: TextStyle) = style.withFontStyleB()

fun TextStyle.titleStyle() = appTitleStyle()

fun TextStyle.messageStyle() = withFontStyleA()

fun TextStyle.asTitle() = appAsTitle()

fun TextStyle.bold() = withFontStyleD()

fun TextStyle.emphasized() = withFontStyleC()

fun TextStyle.secondary() = withFontStyleA()

fun appTextStyle(style: TextStyle) = style.withFontStyleB()

val TextStyle.themed: TextStyle
  get() = withFontStyleA()

fun TextStyle.toThemedStyle() = withFontStyleA()

fun TextStyle.toSuggestionStyle() = withFontStyleA()

fun TextStyle.toAttributionStyle() = withFontStyleA()

// Colours

fun Color.withAlpha(alpha: Float): Color = appWithAlpha(alpha)

val Colors.textColor: Color
  get() = appTextColor

val Colors.primaryText: Color
  get() = appPrimaryText

val Colors.secondaryText: Color
  get() = secondaryTextColor

val Colors.textPrimary: Color
  get() = appTextPrimary

/**
 * textSelected, accent, iconColored and both checked switch colours all read primary, so they
 * follow the palette's primary colour together.
 */
val Colors.textSelected: Color
  get() = primary

/**
 * Light themes get the darker Grey700 for body text and dark themes the lighter Grey200; divider
 * swaps the same two greys.
 */
val Colors.bodyText: Color
  get() = if (isLight) AppPalette.Grey700 else AppPalette.Grey200

val Colors.accent: Color
  get() = primary

val Colors.iconColored: Color
  get() = primary

val Colors.checkboxBorder: Color
  get() = mutedTextColor

val Colors.attributionTextColor: Color
  get() = mutedTextColor

/**
 * Unlike its neighbours, this is a plain function taking Colors, and it gives the same colour as
 * secondaryText.
 */
fun negativeButtonColor(colors: Colors): Color = colors.secondaryTextColor

val Colors.titleColor: Color
  get() = onSurface

val Colors.subtitleColor: Color
  get() = secondaryTextColor

val Colors.colorOutline: Color
  get() = secondaryTextColor

val Colors.divider: Color
  get() = if (isLight) AppPalette.Grey200 else AppPalette.Grey700

val Colors.borderColor: Color
  get() = if (isLight) AppPalette.Grey400 else AppPalette.Grey500

val Colors.iconColor: Color
  get() = secondaryTextColor

val Colors.errorContentColor: Color
  get() = error

val Colors.switchCheckedThumb: Color
  get() = primary

val Colors.switchCheckedTrack: Color
  get() = primary

/**
 * In light mode an unchecked switch has a white thumb on a Grey400 track; in dark mode the thumb
 * is Grey400 on a Grey600 track.
 */
val Colors.switchUncheckedThumb: Color
  get() = if (isLight) Color.White else AppPalette.Grey400

val Colors.switchUncheckedTrack: Color
  get() = if (isLight) AppPalette.Grey400 else AppPalette.Grey600
