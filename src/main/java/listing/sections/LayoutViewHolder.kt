package listing.sections

import androidx.annotation.LayoutRes

/**
 * A row with a fixed layout and nothing to bind.
 */
open class LayoutViewHolder(creationContext: ItemPresenterCreationContext, @LayoutRes layoutId: Int) :
    ItemPresenter(creationContext, creationContext.inflateView(layoutId)) {

    override fun bind(item: SectionItem) {}
}
