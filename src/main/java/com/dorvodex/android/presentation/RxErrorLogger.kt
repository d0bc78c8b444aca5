package com.dorvodex.android.presentation

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.functions.Consumer

/**
 * Error handler for RxJava plugins, which logs uncaught exception to Crashlytics
 */
internal object RxErrorLogger : Consumer<Throwable> {
        /**
         * Installed as RxJava's global error handler, so errors that no subscriber handled arrive
         * here.
         */
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            logError(throwable)
        }

        fun logError(e: Throwable) {
            Log.e("RX-CHAIN", "Uncaught Exception", e)
            // Errors raised before Firebase starts only reach logcat.
            runCatching { FirebaseCrashlytics.getInstance() }.getOrNull()?.recordException(e)
        }
}
