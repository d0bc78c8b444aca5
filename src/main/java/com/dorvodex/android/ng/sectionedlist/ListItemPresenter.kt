/*
 * Base view holder for list items. It takes the context and event source from its creation
 * context, and subclasses render one item in bindItem.
 */
package com.dorvodex.android.ng.sectionedlist

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvodex.android.ng.events.Event
import com.dorvodex.android.ng.events.EventSource

abstract class ListItemPresenter(creationContext: ItemPresenterCreationContext, view: View)
    : RecyclerView.ViewHolder(view) {
    protected val context: Context = creationContext.context
    protected val eventSource: EventSource = creationContext.eventSource

    abstract fun bindItem(item: IListItem)

    /**
     * Forwards to the event source of the creation context, which SectionedAdapter shares across
     * all presenters it creates.
     */
    fun publishEvent(event: Event) {
        eventSource.publish(event)
    }
}
