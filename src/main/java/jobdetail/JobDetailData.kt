/*
 * Holds a loaded job detail with its display options, and derives the job and its link URI from
 * it.
 */
package jobdetail

import android.net.Uri
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobDetail

data class JobDetailData(
    val jobDetail: JobDetail,
    val features: Features,
    val saveSearchCheckboxDefaultChecked: Boolean,
    val reportAdUri: Uri,
) {
    val job: Job = jobDetail.job

    /**
     * Parsed again on each access; null when the job has no external link.
     */
    val contentUri get() = job.content.externalLink?.let { Uri.parse(it) }

    data class Features(
        val shouldSaveSearch: Boolean
    )
}
