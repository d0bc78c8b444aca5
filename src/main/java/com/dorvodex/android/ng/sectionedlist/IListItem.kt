/*
 * Each item supplies the view type that picks its presenter factory and a local id used in stable
 * ids.
 */
package com.dorvodex.android.ng.sectionedlist

interface IListItem {

    val itemLocalId: Int
    val itemViewType: Int

}
