/*
 * Completion handlers for stores: forward the completion, empty a BufferStore, or do nothing.
 */
package com.dorvodex.android.ng.stores

import io.reactivex.Observer

object OnCompleteStrategies {
    fun <T, TStore> passThrough(observer: Observer<T>, _store: TStore) {
        observer.onComplete()
    }
    /**
     * Does not complete the observer, so the store keeps accepting items.
     */
    fun <T, TStore : BufferStore<T>> clear(_observer: Observer<List<T>>, store: TStore) {
        store.clear()
    }
    fun <T, TStore> ignore(_observer: Observer<T>, _store: TStore){}
}
