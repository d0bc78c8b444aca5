/*
 * Base class for objects that own Rx subscriptions. start adds the subclass's getDisposables into
 * a CompositeDisposable, stop clears it, and dispose disposes it. Each change goes through
 * InteractorState, whose start and stop run the attach or detach block and return the next state,
 * while Disposed throws on both. start, stop and dispose are synchronized, and state is volatile
 * so that isRunning sees the latest value.
 */
package interactor

import io.Logger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class Interactor : Disposable {

    private val disposables = CompositeDisposable()

    @Volatile
    private var state = InteractorState.New

    protected fun addSubscription(subscriptionBuilder: () -> Disposable) = disposables.add(subscriptionBuilder())

    protected open fun clearSubscriptions() {
        disposables.dispose()
    }

    @Synchronized
    override fun dispose() {
        // Only a running interactor detaches here, because a stopped one has already cleared its
        // subscriptions.
        if (isRunning) {
            state = InteractorState.Stopped
            detachSubscriptions()
        }
        state = InteractorState.Disposed
        clearSubscriptions()
    }

    protected open fun attachSubscriptions() {
        getDisposables().forEach { disposable ->
            disposables.add(disposable)
        }
    }

    protected open fun detachSubscriptions() {
        // clear disposes the held subscriptions but keeps the container usable, so a later start
        // can attach fresh ones.
        disposables.clear()
    }

    override fun isDisposed() = state == InteractorState.Disposed

    val isRunning get() = (state == InteractorState.Running)

    @Synchronized
    fun start() {
        // Starting while Running returns Running without calling the block, so subscriptions are
        // never attached twice.
        state = state.start { attachSubscriptions() }
    }

    @Synchronized
    fun stop() {
        state = state.stop { detachSubscriptions() }
    }

    // A start on a disposed interactor is logged and the block is skipped
    protected fun startAndRun(block: () -> Unit) {
        try {
            start()
        } catch (e: IllegalStateException) {
            if ("".isBlank()) {
                Logger.error(e)
            } else
                Logger.error(e, "")
        }
        // A start that throws leaves state unchanged, so the block runs only once the interactor
        // is actually Running.
        if (state == InteractorState.Running) {
            block()
        }
    }

    protected abstract fun getDisposables(): Iterable<Disposable>

    enum class InteractorState {
        New,
        Running {
            override fun start(block: () -> Unit): InteractorState {
                return this
            }
        },
        Stopped {
            override fun stop(block: () -> Unit): InteractorState {
                return this
            }
        },
        Disposed {
            override fun start(block: () -> Unit): InteractorState {
                error("Cannot start disposed interactor")
            }

            override fun stop(block: () -> Unit): InteractorState {
                error("Cannot stop disposed interactor")
            }
        };

        open fun start(block: () -> Unit): InteractorState {
            block()
            return Running
        }

        open fun stop(block: () -> Unit): InteractorState {
            block()
            return Stopped
        }
    }
}
