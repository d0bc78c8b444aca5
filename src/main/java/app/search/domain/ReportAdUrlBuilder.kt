/*
 * Builds the report-ad URI for a job from the country's report URL and localized strings.
 */
package app.search.domain

import android.content.Context
import android.net.Uri
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.sgjobsdb.R

object ReportAdUrlBuilder {
    fun buildReportUri(
        context: Context,
        country: Country,
        jobId: String
    ): Uri {
        return Uri.parse(country.getReportAdUrl())
            .buildUpon()
            .run {
                // The query gets four parameters in this order: message, subject, job_id and
                // native_app_browser set to "true". For job 123 the subject reads as the localized
                // subject followed by " Job ID 123".
                appendQueryParameter("message", context.getString(R.string.report_job_message))
                appendQueryParameter(
                    "subject",
                    "${context.getString(R.string.report_job_subject)} Job ID ${jobId}"
                )
                appendQueryParameter("job_id", jobId)
                appendQueryParameter("native_app_browser", "true")
                build()
            }
    }
}
