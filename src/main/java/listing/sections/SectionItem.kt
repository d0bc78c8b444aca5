/*
 * A row's id, combined per section into stable ids, and its view type.
 */
package listing.sections

interface SectionItem {
    fun getItemId(): Int
    fun getItemViewType(): Int
}
