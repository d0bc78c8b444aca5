/*
 * Bridges an RxJava Observable to a CancellableObserver. It subscribes itself to the upstream when
 * constructed, forwards each signal unchanged to the downstream, and exposes the upstream
 * subscription as a Disposable so the caller can cancel it.
 */
package com.dorvodex.android.ng.stores

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CancellableObserverAdapter<T>(
    upstream: Observable<T>,
    private val downstream: CancellableObserver<T>
) : Observer<T>, Disposable {

    private var disposable: Disposable? = null

    init {
        upstream.subscribe(this)
    }

    override fun isDisposed(): Boolean {
        return disposable?.isDisposed ?: false
    }

    /**
     * Accepts only one subscription; a second call to onSubscribe throws.
     */
    override fun onSubscribe(disposable: Disposable) {
        if (this.disposable != null)
            throw IllegalStateException("override disposable")
        this.disposable = disposable
    }

    override fun dispose() {
        disposable?.dispose()
    }

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onNext(value: T & Any) {
        downstream.onNext(value)
    }

    override fun onError(error: Throwable) {
        downstream.onError(error)
    }
}
