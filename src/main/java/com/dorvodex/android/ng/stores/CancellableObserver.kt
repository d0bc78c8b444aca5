/*
 * Receiver of item, error and completion signals. BufferStore implements it, and
 * CancellableObserverAdapter forwards into it.
 */
package com.dorvodex.android.ng.stores

interface CancellableObserver<in T> {
    fun onNext(value: T)
    fun onError(error: Throwable)
    fun onComplete()
}
