/*
 * Collects sections and presenter factories for SectionedAdapter.
 */
package com.dorvodex.android.ng.sectionedlist

import androidx.annotation.LayoutRes

interface SectionAdapterSettings {

    val sections: MutableList<IListSection>
    /**
     * Sections are appended, and their order fixes their positions in the adapter.
     */
    fun section(section: IListSection): IListSection {
        sections.add(section)
        return section
    }

    val presenterFactories: MutableMap<Int, ListItemPresenterFactory>
    fun presenter(type: Int, factory: ListItemPresenterFactory): ListItemPresenterFactory? {
        // Map.put returns the factory previously registered for this type, and the new factory
        // replaces it.
        return presenterFactories.put(type, factory)
    }
    fun staticPresenter(type: Int, @LayoutRes viewRes: Int): ListItemPresenterFactory? {
        return presenter(type, StaticItemPresenter.fromLayout(viewRes))
    }

}
