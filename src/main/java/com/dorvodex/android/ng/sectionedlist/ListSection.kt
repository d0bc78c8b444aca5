/*
 * A section backed by an item list, reporting zero items while hidden.
 */
package com.dorvodex.android.ng.sectionedlist

open class ListSection<T : IListItem>(
    initialItems: List<T> = listOf(),
    visible: Boolean = true
) : IListSection {

    /**
     * Every assignment notifies, even when the same list is assigned again.
     */
    var items: List<T> = initialItems
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override var visible: Boolean = visible
        set(value) {
            // Unchanged visibility is ignored, so no refresh happens.
            if (field == value) {
                return
            } else {
                field = value
                notifyDataSetChanged()
            }
        }

    final override var adapter: SectionedAdapter? = null
        private set

    override fun bindAdapter(adapter: SectionedAdapter) {
        // The adapter is stored first so the notification reaches it.
        this.adapter = adapter
        notifyDataSetChanged()
    }

    override fun unbindAdapter() {
        // The adapter is cleared first, so the default notifyDataSetChanged finds no adapter to
        // call.
        this.adapter = null
        notifyDataSetChanged()
    }

    override val itemCount: Int
        get() = if (visible) items.count() else 0

    override fun getItem(position: Int): IListItem {
        return items[position]
    }

}
