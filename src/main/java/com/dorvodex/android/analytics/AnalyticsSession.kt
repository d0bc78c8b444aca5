/*
 * Holds one analytics session in memory, shared through the companion, and replaces it once it is
 * more than thirty minutes old. Reading current, under a lock, returns the live session or creates
 * a new one, which also raises the session count stored in AppPreferences. Each session counts how
 * often each screen has been shown.
 */
package com.dorvodex.android.analytics

import app.util.currentMillis
import com.dorvodex.android.ng.domain.Screen
import hi.AppPreferences
import java.util.Locale
import java.util.UUID

data class AnalyticsSession(
    val id: String,
    val isFirstSession: Boolean,
    private val createdAt: Long,
    val sessionCount: Int
) {
    private val screenDisplayCounter: MutableMap<Screen, Int> = mutableMapOf()

    fun countScreenShow(screen: Screen): Int {
        // The first show of a screen returns 1 and the next returns 2. The counts belong to this
        // session, so a new session starts them again from zero.
        val count = screenDisplayCounter.getOrDefault(screen, 0) + 1
        screenDisplayCounter[screen] = count
        return count
    }

    val isExpired: Boolean
        get() = (currentMillis() - createdAt) > sessionDuration

    companion object {
        private var session: AnalyticsSession? = null
        /**
         * 30 * 60 * 1000 is 1,800,000 ms. isExpired is true only when strictly more time than this
         * has passed.
         */
        const val sessionDuration: Long = 30 * 60 * 1000L

        val current: AnalyticsSession
            @Synchronized get() = session?.takeUnless { it.isExpired }
                ?: createNewSession(session)

        private fun createNewSession(
            currentSession: AnalyticsSession?
        ): AnalyticsSession {
            // Only the first session in this process reads the stored count. For example, a stored
            // 4 makes this session 5, and 5 is written back.
            val previousCount = currentSession?.sessionCount ?: AppPreferences.sessionCount
            // A session that replaces an expired one is never marked first, even on a fresh
            // install.
            val isFirst = currentSession == null && AppPreferences.isFreshInstall()
            val sessionCount = previousCount + 1
            AppPreferences.sessionCount = sessionCount
            session = AnalyticsSession(newSessionId(), isFirst, currentMillis(), sessionCount)
            return session!!
        }

        private fun newSessionId() = UUID.randomUUID().toString().uppercase(Locale.ROOT)
    }
}
