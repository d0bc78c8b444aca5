/*
 * Resolves a theme attribute to a color int.
 */
package extensions

import android.content.Context
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

@ColorInt
fun Context.getThemeColor(@AttrRes attr: Int): Int {
  val array = obtainStyledAttributes(intArrayOf(attr))
  // Falls back to a fixed default when the attribute holds no color.
  @ColorInt val color = array.getColor(0, 0xFFFF00FF.toInt())
  array.recycle()
  return color
}
