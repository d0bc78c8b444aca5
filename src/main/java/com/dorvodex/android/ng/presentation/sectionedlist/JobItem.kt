/*
 * Wraps a Job as a list row. The local id hashes only the job id, so changes to other job fields
 * keep the same id.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.sectionedlist.IListItem

data class JobItem(val job: Job) : IListItem {
    override val itemViewType get() = R.id.JobItem

    override val itemLocalId get() = job.id.hashCode()
}
