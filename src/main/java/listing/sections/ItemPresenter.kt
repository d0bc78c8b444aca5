/*
 * Base view holder for section rows: subclasses bind a SectionItem, and each holder keeps the
 * context and event source taken from its creation context.
 */
package listing.sections

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.eventbus.EventSource

abstract class ItemPresenter(creationContext: ItemPresenterCreationContext, view: View) :
    RecyclerView.ViewHolder(view) {

    protected val context: Context = creationContext.context
    protected val eventSource: EventSource = creationContext.eventSource

    abstract fun bind(item: SectionItem)
}
