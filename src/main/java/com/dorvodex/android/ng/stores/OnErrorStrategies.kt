/*
 * Error handlers that a store calls with its subject as the observer. Each one decides whether the
 * error terminates the subject, becomes a completion, or is replaced by a value.
 */
package com.dorvodex.android.ng.stores

import io.reactivex.Observer

object OnErrorStrategies {

    fun <T, TStore> passThrough(observer: Observer<T>, error: Throwable, _store: TStore) {
        observer.onError(error)
    }
    fun  <T, TStore> complete(observer: Observer<T>, _error: Throwable, _store: TStore) {
        observer.onComplete()
    }
    /**
     * Emits the store's defaultValue in place of the error, so the observer is not terminated.
     */
    fun <T : Any, TStore : Store<T>> passDefault(observer: Observer<T>, _error: Throwable, store: TStore) {
        observer.onNext(store.defaultValue)
    }
    fun <T : Any, TStore : Store<T>> passCurrent(observer: Observer<T>, _error: Throwable, store: TStore) {
        observer.onNext(store.current)
    }
    fun <T, TStore : BufferStore<T>> clear(_observer: Observer<List<T>>, _error: Throwable, store: TStore) {
        store.clear()
    }
    fun <T, TStore> ignore(_observer: Observer<T>, _error: Throwable, _store: TStore){}
}
