/*
 * Extends a list section with an optional header row before its items. The header shows only when
 * it is non-null and either there are items or alwaysShowHeader is set. While it shows, itemCount
 * and getItem both shift item positions by one.
 */
package com.dorvodex.android.ng.sectionedlist

open class HeaderListSection<T : IListItem>(headerItem: IListItem?,
                                            initialItems: List<T> = listOf(),
                                            private val alwaysShowHeader: Boolean = false,
                                            visible: Boolean = true
) : ListSection<T>(initialItems, visible) {

    open var headerItem: IListItem? = headerItem
        set(value) {
            // Read before assigning, because isShowingHeader reads the field and would otherwise
            // miss a header that is being hidden.
            val wasShowingHeader = isShowingHeader()
            field = value
            // Refreshes when the header was shown before or will be shown now, so clearing it to null
            // also triggers a refresh.
            if (wasShowingHeader || isShowingHeader()) {
                notifyDataSetChanged()
            }
        }

    open fun isShowingHeader(): Boolean {
        return headerItem != null && (alwaysShowHeader || !items.isEmpty())
    }

    override val itemCount: Int
        get() = when {
            !visible -> 0
            isShowingHeader() -> items.count() + 1
            else -> items.count()
        }

    override fun getItem(position: Int): IListItem {
        return if (isShowingHeader()) {
            when (position) {
                // The assertion holds because isShowingHeader has just checked for null. With a
                // header and three items, itemCount is 4 and position 2 maps to items[1].
                0 -> headerItem!!
                else -> items[position - 1]
            }
        } else {
            items[position]
        }
    }

}
