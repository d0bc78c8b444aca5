/*
 * Base exception for web view failures; reporting it logs the request method and URL to
 * Crashlytics first, then records the exception itself.
 */
package com.dorvodex.android.presentation.webview

import com.google.firebase.crashlytics.FirebaseCrashlytics

abstract class JoraWebViewError(message: String) : Exception(message) {

    abstract val method: String
    abstract val url: String

    protected open fun logMeta() {
        FirebaseCrashlytics.getInstance().log("Request: $method $url")
    }

    fun reportToCrashlytics() {
        logMeta()
        FirebaseCrashlytics.getInstance().recordException(this)
    }

}
