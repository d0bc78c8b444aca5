/*
 * Keeps a list in a BehaviorSubject and exposes it as an Observable, so each subscriber first
 * receives the latest list. Each item passed to onNext goes through the insert strategy, which
 * returns the list to emit. Errors and completion go to strategies that receive the inner subject
 * as their observer.
 */
package com.dorvodex.android.ng.stores

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.subjects.BehaviorSubject

open class BufferStore<T : Any>(
    private val capability: Int = 5,
    initialValue: List<T> = listOf(),
    private val onInsertStrategy: (capability: Int, currentList: List<T>, item:T) -> List<T> = OnInsertStrategies::prependLru,
    private val onErrorStrategy: (cancellable: Observer<List<T>>, error: Throwable, store: BufferStore<T>) -> Unit =OnErrorStrategies::ignore,
    private val onCompleteStrategy: (cancellable: Observer<List<T>>, store: BufferStore<T>) -> Unit = OnCompleteStrategies::ignore,
    private val innerSubject: BehaviorSubject<List<T>> = BehaviorSubject.createDefault(initialValue)
) : Observable<List<T>>(), CancellableObserver<T> {

    var current: List<T>
        get() = innerSubject.value ?: listOf()
        set(value) = innerSubject.onNext(value)

    val throwable: Throwable?
        get() = innerSubject.throwable

    fun hasThrowable(): Boolean = innerSubject.hasThrowable()

    fun hasObservers(): Boolean = innerSubject.hasObservers()

    fun hasComplete(): Boolean = innerSubject.hasComplete()

    override fun subscribeActual(observer: Observer<in List<T>>?) {
        observer?.apply(innerSubject::subscribe)
    }

    /**
     * The strategy receives the capacity (5 by default), the current list and the new item.
     */
    override fun onNext(value: T) = innerSubject.onNext(this.onInsertStrategy(capability, current, value))

    override fun onError(error: Throwable) = this.onErrorStrategy(innerSubject, error, this)

    override fun onComplete() = this.onCompleteStrategy(innerSubject, this)

    /**
     * Applies updater to each element, emits the mapped list to all observers and returns it.
     */
    fun updateStore(updater: (value:T) -> T) : List<T>{
        current = current.map(updater)
        return current
    }

    fun clear() = innerSubject.onNext(listOf())

    /**
     * Emits the same list again, so observers are notified even though nothing changed.
     */
    fun replayCurrent() = innerSubject.onNext(current)
}
