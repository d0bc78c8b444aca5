package listing.sections

/**
 * A section showing a replaceable list of items, with no header. It shows nothing while hidden.
 */
open class ItemList<T : SectionItem>(
    initialItems: List<T> = emptyList(),
    enabled: Boolean = true,
) : Section(enabled) {

    private var currentItems: List<T> = initialItems

    val items: List<T>
        get() = currentItems

    /**
     * Replaces the items and refreshes the list.
     */
    fun setItems(newItems: List<T>) {
        currentItems = newItems
        refresh()
    }

    override fun getItem(position: Int): SectionItem = items[position]

    override fun getItemCount(): Int = if (isVisible()) items.size else 0
}
