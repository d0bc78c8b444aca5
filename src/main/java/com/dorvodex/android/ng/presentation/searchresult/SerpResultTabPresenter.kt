/*
 * Translates between the tab layout's selected position and SearchFreshness: tab 0 is AllJobs and
 * tab 1 is NewJobs.
 */
package com.dorvodex.android.ng.presentation.searchresult

import com.google.android.material.tabs.TabLayout
import com.dorvodex.android.ng.domain.SearchFreshness

class SerpResultTabPresenter(private val tabView: TabLayout) {

    var searchFreshness: SearchFreshness
        get() = when (tabView.selectedTabPosition) {
            0 -> SearchFreshness.AllJobs
            1 -> SearchFreshness.NewJobs()
            else -> throw RuntimeException("Invalid Tab Option")
        }
        set(value) = when (value) {
            SearchFreshness.AllJobs -> selectTab(0)
            is SearchFreshness.NewJobs -> selectTab(1)
            else -> Unit
        }

    private fun selectTab(position: Int) {
        requireNotNull(tabView.getTabAt(position)).select()
    }

    companion object {

    }
}
