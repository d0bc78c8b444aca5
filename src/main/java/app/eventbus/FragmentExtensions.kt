/*
 * Derives a fragment's screen name from the simple name of its runtime class.
 */
package app.eventbus

import androidx.fragment.app.Fragment

fun Fragment.screenNameOf(): ScreenName = ScreenName(this::class)
