/*
 * Adds title and body text colours to Compose Colors and re-exports the app typography helpers.
 */
package ui.material

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import app.theme.AppPalette

/** The font style helpers of app.theme. */
val AppTypography: app.theme.AppTypography = app.theme.AppTypography

val Colors.titleTextColor: Color
  get() = onSurface

/**
 * Grey700 on a light palette, Grey200 on a dark one.
 */
val Colors.bodyTextColor: Color
  get() = if (isLight) AppPalette.Grey700 else AppPalette.Grey200
