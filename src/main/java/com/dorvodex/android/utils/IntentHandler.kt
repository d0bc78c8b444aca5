/*
 * Defines the contract for each deep-link handler: canHandleUrl filters a URL, then handleUrl
 * produces a DeeplinkData variant, with shared readers for query parameters.
 */
package com.dorvodex.android.utils

import kotlin.text.Regex

interface IntentHandler {

    fun canHandleUrl(url: String?): Boolean

    fun handleUrl(url: String): DeeplinkData

    fun getAlertIdFromUrl(url: String): String {
        val regex = Regex("(?:\\?|&)(?:alert_id)=([^(&|\$|#)]*)")
        // Groups hold the whole match and then capture group 1, so lastOrNull() is the value; for
        // ...&alert_id=42#top this yields 42, and no match yields an empty string.
        return regex.find(url)?.groups?.lastOrNull()?.value ?: ""
    }

    fun getSourcePageFromUrl(url: String): String {
        val regex = Regex("(?:\\?|&)(?:sp|utm_source)=([^(&|\$|#)]*)")

        return regex.find(url)?.groups?.lastOrNull()?.value ?: ""
    }

    sealed class DeeplinkData {
        data class JobDetailsData(val jobId: String, val sourcePage: String?, val alertId: String?) : DeeplinkData()
        data class SearchData(val keyword: String?, val location: String?, val sourcePage: String?, val alertId: String?) : DeeplinkData()
        class HostData : DeeplinkData()
    }
}
