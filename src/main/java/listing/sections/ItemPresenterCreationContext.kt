/*
 * Carries a row's context and event source, and inflates layouts against the parent RecyclerView.
 */
package listing.sections

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.eventbus.EventSource

data class ItemPresenterCreationContext(
    val context: Context,
    private val parent: ViewGroup,
    val eventSource: EventSource,
) {
    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    fun inflateView(@LayoutRes resId: Int): View =
        LayoutInflater.from(context).inflate(resId, parent, false)
}
