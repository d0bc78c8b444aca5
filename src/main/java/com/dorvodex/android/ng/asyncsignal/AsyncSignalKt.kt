/*
 * Filters HasAsyncSignal.await so a handler runs only for one outcome and ignores the other.
 */
package com.dorvodex.android.ng.asyncsignal

fun HasAsyncSignal.awaitCompleted(handler: () -> Unit) = await {
    if (it is AsyncSignalValue.Completed) {
        handler()
    }
}

fun HasAsyncSignal.awaitFailed(handler: (Throwable) -> Unit) = await {
    if (it is AsyncSignalValue.Failed) {
        handler(it.error)
    }
}
