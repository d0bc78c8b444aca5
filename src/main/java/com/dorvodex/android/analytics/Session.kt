/*
 * Hands out a session id that stays the same while calls keep arriving and is replaced by a fresh
 * uppercase random UUID once the idle gap reaches the timeout; each call resets the idle clock.
 */
package com.dorvodex.android.analytics

import android.annotation.SuppressLint

import java.util.UUID
import java.util.concurrent.TimeUnit

class Session(private val sessionTimeoutInSeconds: Int, timeStamp: Long) {
    private var lastActiveTime: Long = timeStamp
    private var sessionId: String = generateSessionId()

    fun getId(currentTime: Long): String {
        // Times are in milliseconds and the gap is truncated to whole seconds: with a 1800 second
        // timeout, a gap of 1,800,000 ms starts a new id, while 1,799,999 ms (1799 s) keeps the
        // old one.
        if (TimeUnit.MILLISECONDS.toSeconds(currentTime - lastActiveTime) >= sessionTimeoutInSeconds) {
            this.sessionId = generateSessionId()
        }
        lastActiveTime = currentTime
        return sessionId
    }

    @SuppressLint("DefaultLocale")
    private fun generateSessionId(): String {
        return UUID.randomUUID().toString().uppercase()
    }
}
