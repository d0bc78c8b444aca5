/*
 * Builds a presenter for one view type from the creation context.
 */
package com.dorvodex.android.ng.sectionedlist

typealias ListItemPresenterFactory = (ItemPresenterCreationContext) -> ListItemPresenter
