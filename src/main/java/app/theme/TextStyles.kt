package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/**
 * Text style helpers the feature screens apply on top of the Material typography. Each keeps the
 * fields of the style it is given and changes only the weight.
 */

fun TextStyle.asTitle() = withFontStyleD()

fun TextStyle.asSubtitle() = withFontStyleA()

fun TextStyle.titleStyle() = withFontStyleD()

fun TextStyle.bodyStyle() = withFontStyleA()

val TextStyle.emphasized: TextStyle
  get() = withFontStyleC()

val TextStyle.bold: TextStyle
  get() = withFontStyleD()

fun TextStyle.noticeStyle() = withFontStyleA()

fun TextStyle.toLabelStyle() = withFontStyleB()

val TextStyle.sectionTitle: TextStyle
  get() = withFontStyleD()

val Typography.descriptionStyle: TextStyle
  get() = body2

val Typography.tagLabel: TextStyle
  get() = body2.withFontStyleB()

fun withFontStyle(style: TextStyle) = style.withFontStyleB()

fun errorTextStyle(style: TextStyle) = style.withFontStyleA()

/** The font style helpers of Typography.kt, called with the style as argument. */
object AppTypography {
  fun withFontStyleA(style: TextStyle) = style.withFontStyleA()

  fun withFontStyleB(style: TextStyle) = style.withFontStyleB()

  fun withFontStyleC(style: TextStyle) = style.withFontStyleC()

  fun withFontStyleD(style: TextStyle) = style.withFontStyleD()

  /** The given style in the app's regular font. */
  fun adapt(style: TextStyle) = style.withFontStyleA()

  /** The caption size and spacing over the given style. */
  fun captionStyle(style: TextStyle) = style.merge(typography.captionStyle())
}

/** Fonts for the title and the message of full-screen states such as errors. */
object JoraTypography {
  fun withTitleFont(style: TextStyle) = style.withFontStyleD()

  fun withMessageFont(style: TextStyle) = style.withFontStyleA()

  fun withFontStyleA(style: TextStyle) = style.withFontStyleA()

  fun withFontStyleD(style: TextStyle) = style.withFontStyleD()

  /** The given style in bold, for highlighted words. */
  fun withFontWeight(style: TextStyle) = style.withFontStyleD()
}

