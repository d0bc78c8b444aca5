/*
 * Defines the app's text styles. One font family holds four font resources keyed by weight, and a
 * Typography sets the sizes, line heights and letter spacing for a few slots. Helpers change only
 * the weight of an existing style or the alpha of a color.
 */
package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import ui.R

/**
 * A style's fontWeight selects which of these four files renders it, so the withFontStyle helpers
 * switch files without changing the family.
 */
private val fontFamily = FontFamily(
  Font(R.font.font_style_a, FontWeight.Normal),
  Font(R.font.font_style_b, FontWeight.Medium),
  Font(R.font.font_style_c, FontWeight.SemiBold),
  Font(R.font.font_style_d, FontWeight.Bold),
)

fun Color.withAlpha(alpha: Float): Color = copy(alpha = alpha)

fun TextStyle.withFontStyleA() = this.merge(TextStyle(fontWeight = FontWeight.Normal))

fun TextStyle.withFontStyleB() = this.merge(TextStyle(fontWeight = FontWeight.Medium))

fun TextStyle.withFontStyleC() = this.merge(TextStyle(fontWeight = FontWeight.SemiBold))

/**
 * Builds a new style on every call and reads nothing from the Typography it extends.
 */
fun Typography.captionStyle() = TextStyle(
  fontFamily = fontFamily,
  fontSize = 10.sp,
  lineHeight = 16.sp,
  letterSpacing = (-0.02).em
)

fun TextStyle.withFontStyleD() = this.merge(TextStyle(fontWeight = FontWeight.Bold))

val typography = Typography(
  h1 = TextStyle(
    fontFamily = fontFamily,
    fontSize = 24.sp,
    lineHeight = 24.sp,
    letterSpacing = (-0.08).em
  ),
  h2 = TextStyle(
    fontFamily = fontFamily,
    fontSize = 20.sp,
    lineHeight = 24.sp,
    letterSpacing = (-0.06).em
  ),
  body1 = TextStyle(
    fontFamily = fontFamily,
    fontSize = 16.sp,
    lineHeight = 24.sp,
    letterSpacing = (-0.04).em
  ),
  body2 = TextStyle(
    fontFamily = fontFamily,
    fontSize = 14.sp,
    lineHeight = 16.sp,
    letterSpacing = (-0.04).em
  ),
  button = TextStyle(
    fontFamily = fontFamily,
    fontWeight = FontWeight.Bold,
    fontSize = 16.sp
  )
)
