/*
 * Lists the one-off actions the job detail screen can request: going back or dismissing,
 * authenticating, a related search, applying with a profile, opening or sharing a link, and
 * showing the apply link-out dialog.
 */
package jobdetail

import android.net.Uri
import app.auth.RequestAuthEvent.RequestAuthReason
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SourcePage
import search2.SearchInputs

sealed class JobDetailEffect {
    object Back : JobDetailEffect()

    object Dismiss : JobDetailEffect()

    data class Authenticate(
        val reason: RequestAuthReason,
    ) : JobDetailEffect()

    data class RelatedSearch(
        val param: SearchParams
    ) : JobDetailEffect() {
        override fun toString() = "RelatedSearch(param=$param)"
    }

    /**
     * Carries the job, sponsorship, country and source page for the profile apply flow; tracking
     * params and search inputs may be absent.
     */
    data class ApplyWithProfile(
        val jobId: String,
        val jobTitle: String,
        val employer: String,
        val location: String,
        val isSponsored: Boolean,
        val countryCode: String,
        val sourcePage: SourcePage,
        val trackingParams: JobTrackingParams?,
        val searchInputs: SearchInputs?
    ) : JobDetailEffect()

    data class OpenExternalLink(
        val uri: Uri,
    ) : JobDetailEffect()

    data class ShowApplyLinkOutDialog(
        val showSaveSearchCheckbox: Boolean,
        val saveSearchCheckboxChecked: Boolean
    ) : JobDetailEffect()

    /**
     * Title and link are both nullable, so a share can be requested without either.
     */
    data class ShareJob(
        val jobTitle: String?,
        val jobLink: String?,
    ) : JobDetailEffect()
}
