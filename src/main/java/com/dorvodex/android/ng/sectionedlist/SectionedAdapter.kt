/*
 * A RecyclerView adapter that joins several sections into one flat list. Flat positions are
 * resolved to a section and an index within it through SectionedPosition. Item view types select a
 * registered presenter factory, and every presenter shares one event source.
 */
package com.dorvodex.android.ng.sectionedlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvodex.android.ng.events.EventSource

class SectionedAdapter(private val sections: List<IListSection>,
                       private val presenterFactories: Map<Int, ListItemPresenterFactory>)
    : RecyclerView.Adapter<ListItemPresenter>() {

    constructor(settings: SectionAdapterSettings)
            : this(settings.sections, settings.presenterFactories)

    companion object {
        // The block fills a fresh settings object first, and the adapter is built from its list
        // and map afterwards.
        fun create(block: SectionAdapterSettings.() -> Unit): SectionedAdapter {
            val settings: SectionAdapterSettings = object : SectionAdapterSettings {
                override val sections: MutableList<IListSection> = mutableListOf()
                override val presenterFactories: MutableMap<Int, ListItemPresenterFactory> =
                        mutableMapOf()
            }
            settings.block()
            return SectionedAdapter(settings)
        }
    }

    val eventSource = EventSource()

    init {
        // Stable ids must be enabled before RecyclerView registers observers, so this call sits in
        // init.
        setHasStableIds(true)
        // Only the sections present at construction are bound here, and each one notifies this
        // adapter on binding.
        for (section in sections) {
            section.bindAdapter(this)
        }
    }

    fun resolvePosition(position: Int): SectionedPosition {
        return SectionedPosition.resolve(position, sections)
    }

    fun getItem(position: SectionedPosition): IListItem {
        return sections[position.sectionIndex].getItem(position.itemIndex)
    }

    fun getItem(position: Int) = getItem(position = resolvePosition(position))

    override fun getItemCount(): Int {
        // Sums the section counts, so hidden sections contribute zero.
        return sections.fold(0) { partialSum: Int, section -> partialSum + section.itemCount }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    override fun getItemId(position: Int): Long {
        val sectionedPosition = resolvePosition(position)
        // The section index is shifted into the high bits. Section 2 with local id 5 gives 2 ×
        // 1048576 + 5 = 2097157.
        return (sectionedPosition.sectionIndex.toLong() shl 20) + getItem(sectionedPosition).itemLocalId
    }

    override fun onBindViewHolder(holder: ListItemPresenter, position: Int) {
        holder.bindItem(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListItemPresenter {
        // A view type with no registered factory fails with IllegalArgumentException.
        val creator = requireNotNull(presenterFactories[viewType]) {
            "Unknown view type: $viewType"
        }

        return creator(
            ItemPresenterCreationContext(
                parent.context,
                parent,
                eventSource
            )
        )
    }

}
