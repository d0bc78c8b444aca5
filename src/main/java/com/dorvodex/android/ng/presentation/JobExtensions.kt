/*
 * Opens a job in a custom tab at its externalLink when the job is external; otherwise it starts
 * JobDetailActivity with the job passed along.
 */
package com.dorvodex.android.ng.presentation

import androidx.fragment.app.FragmentActivity

import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity
import com.dorvodex.android.utils.openCustomTab

fun Job.openJobDetail(context: FragmentActivity) {
    if (this.isExternal) {
        context.openCustomTab(this.externalLink)
    } else {
        JobDetailActivity.startActivity(context, this)
    }
}
