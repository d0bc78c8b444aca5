/*
 * Wraps a BehaviorSubject that starts at defaultValue, so each new subscriber at once gets the
 * latest value. Writes through current, onNext or updateStore are dropped when they equal the held
 * value, while errors and completion go to pluggable strategies. replayCurrent re-emits the held
 * value even though it is unchanged.
 */
package com.dorvodex.android.ng.stores

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

open class Store<T : Any>(
    open val defaultValue: T,
    private val onErrorStrategy: (Observer<T>, Throwable, Store<T>) -> Unit = OnErrorStrategies::passDefault,
    private val onCompleteStrategy: (Observer<T>, Store<T>) -> Unit = OnCompleteStrategies::ignore,
    private val innerSubject: BehaviorSubject<T> = BehaviorSubject.createDefault(defaultValue)
) : Observable<T>(),
    CancellableObserver<T> {

    var current: T
        get() = innerSubject.value ?: throw IllegalArgumentException("Required value was null.")
        set(value) {
            onNext(value)
        }

    override fun subscribeActual(observer: Observer<in T>?) {
        observer?.let { innerSubject.subscribe(it) }
    }

    override fun onComplete() = onCompleteStrategy(innerSubject, this)

    // Only distinct values are forwarded to subscribers
    override fun onNext(value: T) {
        if (innerSubject.value != value) {
            innerSubject.onNext(value)
        }
    }

    override fun onError(error: Throwable) = onErrorStrategy(innerSubject, error, this)

    fun updateStore(updater: (T) -> T): T {
        current = updater(current)
        return current
    }

    fun replayCurrent() {
        innerSubject.onNext(current)
    }
}
