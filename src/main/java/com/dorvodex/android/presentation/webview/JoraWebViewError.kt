package com.dorvodex.android.presentation.webview

import com.crashlytics.android.Crashlytics

abstract class JoraWebViewError(message: String) : Exception(message) {

    abstract val method: String
    abstract val url: String

    protected open fun logMeta() {
        Crashlytics.log("Request: $method $url")
    }

    /**
     * Meta is logged first so it is recorded before the exception itself is reported.
     */
    fun reportToCrashlytics() {
        logMeta()
        Crashlytics.logException(this)
    }

}
