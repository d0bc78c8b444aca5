/*
 * Resolves a color resource against this context's theme through ResourcesCompat, which also
 * covers older API levels.
 */
package com.dorvodex.android.ng.utils

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

fun Context.getThemedColor(@ColorRes colorRes: Int): Int = ResourcesCompat.getColor(resources, colorRes, theme)
