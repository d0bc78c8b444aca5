/*
 * Lists the requests a job list can raise: authenticating for a given reason, running or
 * refreshing a search, opening a job detail or a URI, and closing.
 */
package app.jobs.state

import android.net.Uri
import app.auth.RequestAuthEvent
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.JobTrackingParams

sealed class JobListAction {
    data class Authenticate(val reason: RequestAuthEvent.RequestAuthReason) : JobListAction()

    data class ExecuteSearch(val searchParams: SearchParams) : JobListAction()

    object Refresh : JobListAction()

    /**
     * jobLink may be null; the sponsored override and tracking data travel with the job and site
     * ids.
     */
    data class OpenJobDetail(val jobId: String,
                             val jobLink: String?,
                             val siteId: String,
                             val overrideSponsored: Boolean,
                             val trackingParams: JobTrackingParams) : JobListAction()

    data class OpenUri(val uri: Uri) : JobListAction()

    object Close : JobListAction()
}
