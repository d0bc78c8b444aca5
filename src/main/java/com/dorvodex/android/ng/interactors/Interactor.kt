/*
 * Ties a set of Rx subscriptions to a lifecycle state. Subclasses supply them through
 * subscription(), start() collects them into one CompositeDisposable, stop() clears it, and
 * dispose() ends it for good. onLifecycleChanged drives these calls from each new state. The
 * running flag and the synchronized methods keep start and stop from acting twice.
 */
package com.dorvodex.android.ng.interactors

import androidx.lifecycle.Lifecycle.State
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class Interactor : Disposable {

    /**
     * States at or above this keep the interactor running. With the default STARTED, RESUMED
     * starts it and CREATED stops it.
     */
    protected open val minimalRunningState: State = State.STARTED
    protected open val disposeOnState: State = State.DESTROYED

    @Volatile
    var isRunning: Boolean = false
        protected set

    private val subscriptions = CompositeDisposable()

    private lateinit var _lifecycleManager: LifecycleManager

    val lifecycleManager: LifecycleManager
        get() {
            if (!::_lifecycleManager.isInitialized) throw IllegalStateException("Interactor hasn't bound to a lifecycle yet")
            return _lifecycleManager
        }

    /**
     * Clearing the composite on stop leaves this false; only dispose() makes it true.
     */
    override fun isDisposed(): Boolean = subscriptions.isDisposed

    fun bindLifecycle(manager: LifecycleManager) {
        // Binding again to an equal manager is allowed, but a different one throws.
        if (::_lifecycleManager.isInitialized && _lifecycleManager != manager) throw IllegalStateException("Interactor had bound to a lifecycle")
        _lifecycleManager = manager
    }

    @Synchronized
    override fun dispose() {
        if (isRunning) {
            executeStop()
            isRunning = false
        }

        executeDispose()
    }

    open protected fun executeDispose() {
        subscriptions.dispose()
    }

    /**
     * These share the composite, so they are also disposed by the next stop.
     */
    fun addSubscription(subscription: Disposable) = subscriptions.add(subscription)
    fun addSubscription(subscriptionBuilder: () -> Disposable) = subscriptions.add(subscriptionBuilder())

    @Synchronized
    fun start() {
        if (isRunning) return
        if (isDisposed) throw RuntimeException("Interactor has been disposed")

        executeStart()
        isRunning = true
    }

    @Synchronized
    fun restart() {
        // Unlike start, this rebuilds the subscriptions even when already running.
        if (isDisposed) throw RuntimeException("Interactor has been disposed")
        if (isRunning) {
            executeStop()
        }

        executeStart()
        isRunning = true
    }

    open protected fun executeStart() {
        subscription().forEach {
            subscriptions.add(it)
        }
    }

    @Synchronized
    fun stop() {
        // Returning before the disposed check makes stop after dispose a no-op, since dispose has
        // already cleared isRunning.
        if (!isRunning) return
        if (isDisposed) throw RuntimeException("Interactor has been disposed")
        executeStop()
        isRunning = false
    }

    open protected fun executeStop() {
        subscriptions.clear()
    }

    abstract protected fun subscription(): Iterable<Disposable>

    fun onLifecycleChanged(newState: State) {
        if (newState.isAtLeast(minimalRunningState)) {
            start()
        } else {
            stop()
        }

        // This is checked after start or stop, so under the defaults DESTROYED first stops a
        // running interactor and then disposes it.
        if (newState == disposeOnState) {
            dispose()
        }
    }
}
