/*
 * Claims root links of one fixed host, which handleUrl turns into an empty HostData that takes
 * nothing from the URL.
 */
package com.dorvodex.android.utils

import kotlin.text.Regex

class HostIntentHandler : IntentHandler {

    companion object {
        /**
         * Used with matches(), so the whole string must be the host plus at most one more
         * character, such as a trailing slash.
         */
        private val hostRegex = Regex("(https?://sg.careers.example).?")
        private val alertIdRegex = Regex("(https?://sg.careers.example)/\\?alid=.*")
    }

    override fun canHandleUrl(url: String?): Boolean {
        return (url?.matches(hostRegex) == true) || (url?.matches(alertIdRegex) == true)
    }

    override fun handleUrl(url: String): IntentHandler.DeeplinkData {
        return IntentHandler.DeeplinkData.HostData()
    }
}
