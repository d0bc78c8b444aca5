/*
 * Formats a string resource after first resolving each argument id to its own string.
 */
package extensions

import android.content.Context
import androidx.annotation.StringRes

fun Context.getFormattedStringFromList(@StringRes resId: Int, args: List<Int>): CharSequence {
  return getString(resId, *args.map(::getString).toTypedArray())
}

/**
 * Varargs counterpart of the list form; the ids fill placeholders in order.
 */
fun Context.getFormattedStringFromIds(@StringRes resId: Int, vararg args: Int): CharSequence {
  return getString(resId, *args.map(::getString).toTypedArray())
}
