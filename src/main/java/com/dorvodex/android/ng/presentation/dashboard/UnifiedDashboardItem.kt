/*
 * Models the dashboard list's entries as a closed set: title markers for recent searches and fresh
 * jobs, plus items wrapping a RecentSearch or Job.
 */
package com.dorvodex.android.ng.presentation.dashboard

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.sol.IJobItem

sealed class UnifiedDashboardItem {
    object RecentSearchTitleItem : UnifiedDashboardItem()
    data class RecentSearchItem(val recentSearch: RecentSearch) : UnifiedDashboardItem()
    object FreshJobTitleItem : UnifiedDashboardItem()
    data class FreshJobItem(override val job: Job) : UnifiedDashboardItem(), IJobItem
}
