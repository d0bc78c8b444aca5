/*
 * Builds presenters for list rows whose content does not depend on the bound item. Each fromLayout
 * overload returns a factory that inflates the layout through the creation context and wraps the
 * view. The click overloads attach a listener first, and the event overload reuses the callback
 * overload.
 */
package com.dorvodex.android.ng.sectionedlist

import android.view.View
import androidx.annotation.LayoutRes
import com.dorvodex.android.ng.events.Event
import com.dorvodex.android.ng.events.EventSource

class StaticItemPresenter(
    creationContext: ItemPresenterCreationContext,
    view: View
) : ListItemPresenter(creationContext, view) {

    companion object {
        fun fromLayout(@LayoutRes viewRes: Int): (ItemPresenterCreationContext)->ListItemPresenter =
                { ctx -> StaticItemPresenter(ctx, ctx.inflateItemView(viewRes)) }

        fun fromLayout(
            @LayoutRes viewRes: Int,
            onClicked: (EventSource) -> Unit
        ): (ItemPresenterCreationContext)->ListItemPresenter =
                { ctx ->
                    val itemView = ctx.inflateItemView(viewRes)
                    itemView.setOnClickListener { onClicked(ctx.eventSource) }
                    StaticItemPresenter(ctx, itemView)
                }

        fun fromLayout(
            @LayoutRes viewRes: Int,
            onClickedEvent: Event
        ): (ItemPresenterCreationContext)->ListItemPresenter =
                fromLayout(viewRes) { source -> source.publish(onClickedEvent) }
    }

    /**
     * Left empty because the inflated layout shows the same content for every item.
     */
    override fun bindItem(item: IListItem) {

    }
}
