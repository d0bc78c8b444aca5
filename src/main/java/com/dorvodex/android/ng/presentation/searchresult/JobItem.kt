/*
 * Wraps a Job as a unified search result item implementing IJobItem.
 */
package com.dorvodex.android.ng.presentation.searchresult

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.sol.IJobItem

data class JobItem (
    override val job: Job
) : UnifiedSearchResultItem(), IJobItem
