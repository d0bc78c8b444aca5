/*
 * Sealed set of ValdaTia actions: dismissing, going back to search, opening a job's detail, or
 * asking the user to authenticate.
 */
package com.dorvodex.android.features.valdatia.presentation

import app.auth.RequestAuthEvent
import com.dorvodex.android.ng.domain.JobTrackingParams
import search2.SearchInputs

sealed class ValdaTiaAction {
    object Dismiss : ValdaTiaAction()

    data class BackToSearch(val searchInput: SearchInputs?) : ValdaTiaAction()

    data class OpenJobDetail(
        val jobId: String,
        val jobLink: String?,
        val siteId: String,
        val searchInput: SearchInputs,
        val trackingParams: JobTrackingParams,
        val overrideSponsored: Boolean,
    ) : ValdaTiaAction()

    /**
     * reason is private, so other code cannot read it, but it still counts in equals and hashCode.
     */
    data class Authenticate(private val reason: RequestAuthEvent.RequestAuthReason) :
        ValdaTiaAction()
}
