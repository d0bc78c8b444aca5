package extensions

import android.view.View

/**
 * Sets a click listener that hands the clicked view to the action.
 */
fun View.onClick(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
