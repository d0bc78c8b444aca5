/*
 * Row views bind one item of type T through setData.
 */
package com.dorvodex.android.presentation.searchresults

interface ListItemView<T> {
    fun setData(data: T)
    interface ClickableListItemView {
        fun onClick(): (String) -> Unit
    }
}
