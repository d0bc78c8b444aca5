/*
 * Lets a type expose its signal and forwards await, complete and fail to it, so callers can treat
 * the type as the signal.
 */
package com.dorvodex.android.ng.asyncsignal

interface HasAsyncSignal {

    val signal: AsyncSignal

    fun await(handlerBlock: (AsyncSignalValue) -> Unit) = signal.await(handlerBlock)

    fun complete() = signal.complete()

    fun fail(reason: String) = signal.fail(reason)

    fun fail(error: Throwable) = signal.fail(error)

}
