/*
 * Records whether the view was enabled when the tracker was created.
 */
package app.ui.state

import android.view.View

open class EnabledViewTracker(private val view: View) {

    private var enabled: Boolean

    init {
        enabled = view.isEnabled
    }

}
