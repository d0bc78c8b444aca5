package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.takeOrElse

/**
 * Named colour roles the feature screens read from the Material colours. Each follows the current
 * light or dark mode where the Colors receiver tells it.
 */

// Text

val Colors.textColor: Color
  get() = onSurface

val Colors.textPrimary: Color
  get() = onSurface

val Colors.primaryText: Color
  get() = onSurface

val Colors.primaryTextColor: Color
  get() = primary

val Colors.secondaryTextColor: Color
  get() = appSecondary

/** The grey of hints and secondary labels. */
val Colors.mutedTextColor: Color
  get() = if (isLight) AppPalette.Grey500 else AppPalette.Grey400

val Colors.linkColor: Color
  get() = primary

val Colors.inkBlue: Color
  get() = if (isLight) AppPalette.Blue800 else AppPalette.Blue200

val Colors.pictonBlue: Color
  get() = AppPalette.Blue400

val Colors.headerContent: Color
  get() = onSurface

val Colors.topBarContent: Color
  get() = onSurface

val Colors.selectedText: Color
  get() = primary

val Colors.selectedBackground: Color
  get() = if (isLight) AppPalette.Green100 else AppPalette.Green800

val Colors.textSecondary: Color
  get() = secondaryTextColor

val Colors.titleText: Color
  get() = onSurface

val Colors.descriptionText: Color
  get() = secondaryTextColor

val Colors.placeholderText: Color
  get() = mutedTextColor

val Colors.hintColor: Color
  get() = mutedTextColor

/** Dark text of the page body, for screens that set it outside a Colors receiver. */
val abyssColor: Color
  @Composable
  @ReadOnlyComposable
  get() = MaterialTheme.colors.onSurface

// Dialog buttons, tags and selectable cards

val Colors.dialogPositiveButton: Color
  get() = primary

val Colors.dialogNegativeButton: Color
  get() = secondaryTextColor

val Colors.primaryButtonBackground: Color
  get() = primary

val Colors.tagBackground: Color
  get() = selectedBackground

val Colors.onTagBackground: Color
  get() = if (isLight) AppPalette.Green800 else AppPalette.Green100

val Colors.selectedContainer: Color
  get() = selectedBackground

val Colors.unselectedContainer: Color
  get() = surface

val Colors.unselectedContent: Color
  get() = secondaryTextColor

/** A colour toned down from the text colour, for secondary icons and labels. */
val Colors.tonedColor: Color
  get() = mutedTextColor

// Muted tones for secondary details, icons and dividers

val Colors.darkTone: Color
  get() = secondaryTextColor

val Colors.lightTone: Color
  get() = AppPalette.Grey500

val Colors.lightColors: Color
  get() = secondaryTextColor

val Colors.iconTint: Color
  get() = secondaryTextColor

val Colors.iconTintColor: Color
  get() = secondaryTextColor

fun Colors.availableColor(): Color = if (isLight) AppPalette.Green700 else AppPalette.Green400

fun Colors.unavailableColor(): Color = if (isLight) AppPalette.Grey400 else AppPalette.Grey600

/** The tint of a notice that is not an error. */
fun Colors.tintFor(): Color = primary

/**
 * The theme's content colour for a background; backgrounds the theme does not map get the default
 * text colour.
 */
@Composable
fun Colors.contentColorFor(backgroundColor: Color): Color =
  appContentColorFor(backgroundColor).takeOrElse { defaultTextColor }

// Callout containers and icon tints

fun Colors.defaultContainer(): Color = if (isLight) AppPalette.Grey100 else AppPalette.Grey700

fun Colors.infoContainer(): Color = if (isLight) AppPalette.Blue100 else AppPalette.Blue800

fun Colors.successContainer(): Color = selectedBackground

fun Colors.warningContainer(): Color = if (isLight) AppPalette.Yellow100 else AppPalette.Yellow800

fun Colors.promoContainer(): Color = if (isLight) AppPalette.Purple100 else AppPalette.Purple800

fun Colors.defaultTint(): Color = secondaryTextColor

fun Colors.infoTint(): Color = if (isLight) AppPalette.Blue600 else AppPalette.Blue400

fun Colors.successTint(): Color = if (isLight) AppPalette.Green700 else AppPalette.Green400

fun Colors.warningTint(): Color = if (isLight) AppPalette.Yellow600 else AppPalette.Yellow400

fun Colors.errorTint(): Color = error

fun Colors.promoTint(): Color = if (isLight) AppPalette.Purple600 else AppPalette.Purple400

// Snackbars

fun successBackground(colors: Colors): Color = if (colors.isLight) AppPalette.Green700 else AppPalette.Green600

fun successContent(colors: Colors): Color = Color.White

fun successIcon(colors: Colors): Color = Color.White

fun errorBackground(colors: Colors): Color = colors.error

fun errorContent(colors: Colors): Color = colors.onError

fun errorIcon(colors: Colors): Color = colors.onError

// Material 3 colour roles (badges and application statuses)

val ColorScheme.textColor: Color
  get() = onSurface

val ColorScheme.keywordText: Color
  get() = primary

val ColorScheme.linkText: Color
  get() = primary

val ColorScheme.defaultColor: Color
  get() = AppPalette.Grey600

val ColorScheme.successColor: Color
  get() = AppPalette.Green700

val ColorScheme.warningColor: Color
  get() = AppPalette.Yellow600

val ColorScheme.promoColor: Color
  get() = AppPalette.Purple600

val ColorScheme.newColor: Color
  get() = AppPalette.Blue600

val ColorScheme.featureColor: Color
  get() = AppPalette.Purple400

val ColorScheme.jobRelatedColor: Color
  get() = AppPalette.Blue800

val ColorScheme.infoColor: Color
  get() = AppPalette.Blue600

val ColorScheme.containerFor: Color
  get() = AppPalette.Purple600

val ColorScheme.closedColor: Color
  get() = AppPalette.Grey500

/** Dark text on light badge colours and white text on dark ones. */
fun ColorScheme.badgeContentColor(badgeColor: Color): Color =
  if (badgeColor.luminance() > 0.5f) AppPalette.Grey900 else Color.White

/** Colours used as plain values outside the Colors roles. */
object AppColors {
  val loadingOverlay = AppPalette.BlackAlpha50
}

/** Colours of the sign-in-with-Google button: its outline and its label. */
object BrandPalette {
  val primaryTone = Color(0xFF747775)
  val secondaryTone = Color(0xFF1F1F1F)
}

/** Text colour for content shown inside a surface of these colours. */
@Composable
fun containerFor(colors: Colors): Color = colors.contentColorFor(colors.surface)
