/*
 * Error consumer for click tracking requests that discards every throwable it receives.
 */
package com.dorvodex.android.repository.analytics

import io.reactivex.functions.Consumer

internal object ClickErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable) = handleError(t)

    fun handleError(e: Throwable) {
        // Ignore
    }

}
