package com.dorvodex.android.ng.sectionedlist

interface IListSection {

    val visible: Boolean

    val itemCount: Int
    fun getItem(position: Int): IListItem

    val adapter: SectionedAdapter?
    fun bindAdapter(adapter: SectionedAdapter)
    fun unbindAdapter()

    // Override only if you wish to customize to achieve other effects
    fun notifyDataSetChanged() {
        // Does nothing while unbound, and refreshes the whole adapter rather than just this
        // section.
        adapter?.notifyDataSetChanged()
    }

}
