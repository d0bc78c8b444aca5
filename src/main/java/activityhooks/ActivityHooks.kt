package activityhooks

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Called from an activity's onPause: closes the soft keyboard, so it does not stay open over the
 * next screen.
 */
fun onActivityPaused(activity: Activity) {
    val view = activity.currentFocus ?: activity.window.decorView
    val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
