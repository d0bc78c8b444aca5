/*
 * Exposes a list of items as a section's rows, with an optional header row first.
 */
package listing.sections

class SectionItemList<T : SectionItem>(
    private val header: SectionItem?,
    initialItems: List<T> = emptyList(),
    private val showWhenEmpty: Boolean = false,
    enabled: Boolean = true,
) : ItemList<T>(initialItems, enabled) {

    /**
     * With a header shown and three items, position 0 returns the header and position 2 returns
     * items[1].
     */
    override fun getItem(position: Int): SectionItem {
        return if (shouldShowHeader()) {
            if (position == 0) {
                checkNotNull(header)
            } else {
                items.get(position - 1)
            }
        } else {
            items.get(position)
        }
    }

    override fun getItemCount(): Int {
        return when {
            !isVisible() -> 0
            shouldShowHeader() -> items.size + 1
            else -> items.size
        }
    }

    /**
     * Without showWhenEmpty, an empty list hides the header too, giving zero rows.
     */
    fun shouldShowHeader(): Boolean =
        header != null && (showWhenEmpty || items.isNotEmpty())
}
