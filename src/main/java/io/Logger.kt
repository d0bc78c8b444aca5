/*
 * Routes every call to one Timber level: i, info and log(message) go to info, d and debug to
 * debug, warn to warning, and every method taking a Throwable except d(t, m) goes to Timber.e. So
 * e, error, log, logError, logException, report and their message forms behave the same. Calls
 * pass straight through and keep no state here beyond Timber's pending tag.
 */
package io

import timber.log.Timber

/**
 * The app's logging facade over Timber. Errors go through Timber.e, which the planted
 * CrashlyticsLogger tree forwards to Crashlytics.
 */
object Logger {

    /**
     * Returns the object itself, so callers that ask for an instance and callers that use Logger
     * directly reach the same object.
     */
    val instance: Logger get() = this

    /** Sets a one-shot tag for the next call, as Timber.tag does. */
    fun tag(tag: String): Logger {
        // Timber applies the tag only to the next log call on the same thread, so tag(...) should
        // be chained straight into that call.
        Timber.tag(tag)
        return this
    }

    fun i(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun info(message: String, vararg args: Any?) = Timber.i(message, *args)

    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    fun d(t: Throwable, m: String) = Timber.d(t, m)

    fun debug(message: String) = Timber.d(message)

    fun warn(message: String) = Timber.w(message)

    fun e(t: Throwable) = Timber.e(t)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun errorWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun log(message: String) = Timber.i(message)

    fun log(throwable: Throwable) = Timber.e(throwable)

    fun log(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logError(throwable: Throwable) = Timber.e(throwable)

    fun logError(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logErrorWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logException(throwable: Throwable) = Timber.e(throwable)

    fun logException(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logExceptionWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun report(throwable: Throwable) = Timber.e(throwable)

    fun report(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun reportWithInfo(throwable: Throwable, info: String) = Timber.e(throwable, info)
}
