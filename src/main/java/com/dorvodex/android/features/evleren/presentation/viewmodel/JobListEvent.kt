/*
 * Sealed set of job-list events: one carries the source page, screen and items for loading
 * matching jobs, the other clears.
 */
package com.dorvodex.android.features.evleren.presentation.viewmodel

import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import joblist.JobListItem

sealed class JobListEvent {
    data class LoadMatchingJobs(val sourcePage: SourcePage, val screen: Screen, val jobListItems: List<JobListItem>) : JobListEvent()
    object Clear : JobListEvent()
}
