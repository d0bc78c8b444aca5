/*
 * Wraps a job's content and per-user parameters with the action to take when its detail is shown.
 * The companion builds a minimal job from deep-link fields and pairs it with tracking params for
 * that link.
 */
package com.dorvodex.android.ng.domain

import app.jobs2.JobContent
import app.jobs2.UserJobParam

data class Job(
    val content: JobContent,
    val userParam: UserJobParam,
    val defaultAction: ShowJobDetailActions = ShowJobDetailActions.OpenJobDetailActivity,
) {
    companion object {
        /**
         * Returns a Pair: a Job holding only the id and title, with a UserJobParam keyed by the
         * same id, and the JobTrackingParams for the deep link.
         */
        fun createDeepLinkStub(
            jobId: String,
            siteId: String,
            jobTitle: String,
            searchId: String?,
            sourcePage: SourcePage,
            alertId: String?,
            notificationId: String?,
        ) = Job(
            content = JobContent(
                id = jobId,
                title = jobTitle
            ),
            userParam = UserJobParam(jobId = jobId)
        ) to JobTrackingParams.createForDeepLink(
            siteId = siteId,
            sourcePage = sourcePage,
            searchId = searchId,
            alertId = alertId,
            notificationId = notificationId
        )
    }

    val id: String get() = this.content.id
}
