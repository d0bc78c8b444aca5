/*
 * Holds one result that is set once and read by any number of callbacks, using an RxJava
 * SingleSubject. The subject keeps the first result from finish, complete or fail, ignores any
 * later one, and replays it to callbacks that await after it was set.
 */
package com.dorvodex.android.ng.asyncsignal

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.SingleSubject

class AsyncSignal(
    private val subject: SingleSubject<AsyncSignalValue> = SingleSubject.create()
) {

    companion object {

        /**
         * Returns a signal that is already finished, so any later await runs its callback at once
         * with Completed.
         */
        fun completed() = AsyncSignal().apply {
            complete()
        }

    }

    /**
     * Failures also go through onSuccess, wrapped as Failed, so the subject never ends with an
     * error and every outcome reaches the await callback as a value.
     */
    fun finish(result: AsyncSignalValue) {
        subject.onSuccess(result)
    }

    fun complete() = finish(AsyncSignalValue.Completed)

    fun fail(reason: String) = finish(AsyncSignalValue.Failed(AsyncSignalValue.AsyncSignalException(reason)))

    fun fail(error: Throwable) = finish(AsyncSignalValue.Failed(error))

    fun await(subscriber: (AsyncSignalValue) -> Unit): Disposable = subject.subscribe(subscriber)

}
