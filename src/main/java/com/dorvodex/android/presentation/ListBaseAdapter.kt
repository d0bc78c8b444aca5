/*
 * Base adapter that keeps its rows in one list, answers count and item lookups from it, and
 * refreshes views whenever the list is replaced.
 */
package com.dorvodex.android.presentation

import android.view.View

abstract class ListBaseAdapter<T, TView : View> @JvmOverloads protected constructor(items: List<T> = ArrayList()) : AdvBaseAdapter<T, TView>() {
    private var itemList: List<T>? = null

    init {
        setItems(items)
    }

    fun getItems(): List<T>? {
        return itemList
    }

    /**
     * Keeps the caller's list itself, so later changes to it appear only after another notify;
     * setItemsWithCopy stores a copy.
     */
    fun setItems(items: List<T>) {
        itemList = items
        notifyDataSetChanged()
    }

    fun setItemsWithCopy(items: List<T>) {
        itemList = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return getItems()!!.size
    }

    override fun getItem(position: Int): T {
        return getItems()!![position]
    }
}
