/*
 * Base presenter that stores the bound item as TItem, tags the row view with it under
 * R.id.item_data, and then passes it to the subclass's onBindItem.
 */
package com.dorvodex.android.ng.sectionedlist

import android.view.View
import androidx.annotation.LayoutRes
import com.dorvodex.android.R

abstract class TypedItemPresenter<TItem : IListItem> constructor(
        creationContext: ItemPresenterCreationContext,
        view: View
) : ListItemPresenter(creationContext, view) {

    /**
     * Inflates the layout through the creation context before calling the primary constructor.
     */
    constructor(
            creationContext: ItemPresenterCreationContext,
            @LayoutRes viewRes: Int
    ) : this(creationContext, creationContext.inflateItemView(viewRes))

    /**
     * Reading this before the first bindItem call throws UninitializedPropertyAccessException.
     */
    lateinit var item: TItem
        private set


    override fun bindItem(item: IListItem) {
        if (item == null) throw IllegalArgumentException("Binding item with wrong type")
        this.item = item as TItem
        itemView.setTag(R.id.item_data, item)
        onBindItem(this.item)
    }

    protected abstract fun onBindItem(item: TItem)
}
