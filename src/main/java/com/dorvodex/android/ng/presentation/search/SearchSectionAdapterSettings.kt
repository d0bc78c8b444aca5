/*
 * Describes the sectioned list for SectionedAdapter: sections for keyword suggestions, location
 * suggestions and recent searches, plus a factory per item view id that builds its presenter. Init
 * registers the sections in that order, then the presenters; showSection later picks the single
 * visible section.
 */
package com.dorvodex.android.ng.presentation.search

import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.search.FetchCurrentLocationEvent
import com.dorvodex.android.ng.presentation.sectionedlist.AutocompleteItem
import com.dorvodex.android.ng.presentation.sectionedlist.AutocompleteItemPresenter
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchHeader
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchItem
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchItemPresenter
import com.dorvodex.android.ng.presentation.sectionedlist.UseCurrentLocationItem
import com.dorvodex.android.ng.sectionedlist.HeaderListSection
import com.dorvodex.android.ng.sectionedlist.IListSection
import com.dorvodex.android.ng.sectionedlist.ItemPresenterCreationContext
import com.dorvodex.android.ng.sectionedlist.ListItemPresenter
import com.dorvodex.android.ng.sectionedlist.ListSection
import com.dorvodex.android.ng.sectionedlist.SectionAdapterSettings
import com.dorvodex.android.ng.sectionedlist.StaticItemPresenter

class SearchSectionAdapterSettings: SectionAdapterSettings {
    override val sections: MutableList<IListSection> = ArrayList()
    /**
     * Keys are item view ids; LinkedHashMap keeps registration order.
     */
    override val presenterFactories: MutableMap<Int, (ItemPresenterCreationContext) -> ListItemPresenter> =
            LinkedHashMap()
    val keywordSection = ListSection<AutocompleteItem>(visible = false)
    /**
     * Starts visible and, with hideWhenEmpty false, is not hidden when it has no items.
     */
    val locationSection = HeaderListSection<AutocompleteItem>(UseCurrentLocationItem, visible = true, hideWhenEmpty = false)
    /**
     * With hideWhenEmpty true, this section and its RecentSearchHeader drop out when there are no
     * recent searches.
     */
    val recentSearchSection = HeaderListSection<RecentSearchItem>(RecentSearchHeader, hideWhenEmpty = true)
    init {
        section(keywordSection)
        section(locationSection)
        section(recentSearchSection)
        presenter(R.id.UseCurrentLocationItem, StaticItemPresenter.fromLayout(R.layout.item_user_current_location, FetchCurrentLocationEvent))
        presenter(R.id.AutocompleteItem, ::AutocompleteItemPresenter)
        staticPresenter(R.id.RecentSearchHeader, R.layout.item_recent_search_header)
        presenter(R.id.RecentSearchItem, RecentSearchItemPresenter.createFactory(GaTracking.ClickRecentSearchOnSearchForm))
    }

    /**
     * Makes toShow the only visible section; for example showSection(locationSection) hides the
     * keyword and recent search sections. Every section must be a ListSection, since the cast
     * throws ClassCastException otherwise.
     */
    fun showSection(toShow: IListSection) {
        sections.forEach {
            it as ListSection<*>
            it.visible = it == toShow
        }
    }
}
