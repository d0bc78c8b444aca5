/*
 * Recognises job-detail links on two-letter subdomains, rejects /job/rd/ redirects, and builds
 * JobDetailsData from the trailing id plus the sp/utm_source and alert_id query values.
 */
package com.dorvodex.android.utils

import kotlin.text.Regex

open class JobIntentHandler : IntentHandler {

    companion object {
        private val redirectRegex = Regex("^https?://(..)\\.careers\\.example/job/rd/")
        /**
         * Group 2 is the lowercase alphanumeric run just before ?, # or the end; for
         * /job/dev-abc123?sp=x it is abc123.
         */
        private val jobUrlRegex =
            Regex("(?:http|https)://(..)\\.careers\\.example/(?:job|empleo|trabajo|emploi|offre%20d'emploi|%E0%B8%87%E0%B8%B2%E0%B8%99|\u0e07\u0e32\u0e19|vaga)/(?:.*?)([a-z0-9]+)(?:\\?|$|#)")
    }

    // Redirect links are excluded even when they look like job URLs
    override fun canHandleUrl(url: String?): Boolean {
        return url?.let { !redirectRegex.containsMatchIn(it) && jobUrlRegex.containsMatchIn(it) }
            ?: false
    }

    override fun handleUrl(url: String): IntentHandler.DeeplinkData {
        val jobId = jobUrlRegex.find(url)?.groups?.get(2)?.value ?: ""
        return IntentHandler.DeeplinkData.JobDetailsData(
            jobId,
            getSourcePageFromUrl(url),
            getAlertIdFromUrl(url)
        )
    }

}
