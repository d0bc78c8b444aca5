/*
 * Declares a suspending lookup of one job's detail, scoped by site, country, language and
 * staleness flag.
 */
package app.jobs

import com.dorvodex.android.ng.domain.JobDetail

interface JobDetailRepository {

    suspend fun fetchJobDetail(
        jobId: String,
        siteId: String,
        countryCode: String,
        languageCode: String,
        isOutOfDate: Boolean
    ): JobDetail
}
