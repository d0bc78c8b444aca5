/*
 * Adapts the untyped bind(SectionItem) to a typed item. bind stores the item before calling
 * bindItem, which fills the views. It then calls bindClickListener, so listeners can read item.
 */
package listing.sections

import android.view.View
import androidx.annotation.LayoutRes

/**
 * A row bound to one item of type T. bind keeps the item, then calls bindItem and
 * bindClickListener.
 */
abstract class ItemViewHolder<T : SectionItem>(creationContext: ItemPresenterCreationContext, view: View) :
    ItemPresenter(creationContext, view) {

    constructor(creationContext: ItemPresenterCreationContext, @LayoutRes layoutId: Int) :
        this(creationContext, creationContext.inflateView(layoutId))

    lateinit var item: T
        private set

    @Suppress("UNCHECKED_CAST")
    override fun bind(item: SectionItem) {
        // The cast is unchecked under erasure, so a row given the wrong item type fails in
        // bindItem, not here.
        this.item = item as T
        bindItem(this.item)
        bindClickListener()
    }

    protected abstract fun bindItem(item: T)

    protected open fun bindClickListener() {}

    protected fun createClickListener(onClick: (View) -> Unit): View.OnClickListener =
        View.OnClickListener { onClick(it) }

    protected fun setClickListener(listener: View.OnClickListener) {
        itemView.setOnClickListener(listener)
    }

    protected fun resetClickListener() {
        itemView.setOnClickListener(null)
    }
}
