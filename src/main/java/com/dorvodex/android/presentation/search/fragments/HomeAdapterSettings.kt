/*
 * Sets up the home list with two header sections, recent searches and then fresh jobs. It pairs
 * each header or item view id with either a fixed layout or a presenter factory. The sections list
 * and the factory map are mutable collections required by SectionAdapterSettings, and both are
 * filled entirely in init.
 */
package com.dorvodex.android.presentation.search.fragments

import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.presentation.sectionedlist.FreshJobHeader
import com.dorvodex.android.ng.presentation.sectionedlist.JobItem
import com.dorvodex.android.ng.presentation.sectionedlist.JobItemPresenter
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchHeader
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchItem
import com.dorvodex.android.ng.presentation.sectionedlist.RecentSearchItemPresenter
import com.dorvodex.android.ng.sectionedlist.HeaderListSection
import com.dorvodex.android.ng.sectionedlist.IListSection
import com.dorvodex.android.ng.sectionedlist.ItemPresenterCreationContext
import com.dorvodex.android.ng.sectionedlist.ListItemPresenter
import com.dorvodex.android.ng.sectionedlist.SectionAdapterSettings

class HomeAdapterSettings : SectionAdapterSettings {
    override val sections: MutableList<IListSection> = mutableListOf()
    override val presenterFactories: MutableMap<Int, (ItemPresenterCreationContext) -> ListItemPresenter> = mutableMapOf()

    /**
     * Kept as typed references, unlike their untyped IListSection entries in sections, so items of
     * the right type can be set on them directly.
     */
    val recentSearchSection = HeaderListSection<RecentSearchItem>(RecentSearchHeader)
    val obroNixSection = HeaderListSection<JobItem>(FreshJobHeader)

    init {
        // Because sections is a list, the order of these calls fixes their order in it.
        section(recentSearchSection)
        section(obroNixSection)

        staticPresenter(R.id.RecentSearchHeader, R.layout.item_recent_search_header)
        // Recent-search clicks on this screen are reported with the home-specific GA action given
        // to the factory.
        presenter(R.id.RecentSearchItem, RecentSearchItemPresenter.Companion.createFactory(
                clickRecentSearchGaAction = GaTracking.ClickRecentSearchOnHome))

        staticPresenter(R.id.FreshJobHeader, R.layout.item_fresh_job_header)
        // Job rows get a new JobItemPresenter built from each creation context.
        presenter(R.id.JobItem) { cc -> JobItemPresenter(cc) }
    }
}
