package com.dorvodex.android.presentation

import android.util.Log
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric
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
            // Errors raised before Fabric.with only reach logcat.
            if (Fabric.isInitialized()) {
                Crashlytics.logException(e)
            }
        }
}
