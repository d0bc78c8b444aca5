/*
 * setValue raises a pending flag, and the wrapping observer clears it atomically before
 * forwarding. A redelivery of the same value, such as after a lifecycle restart, finds the flag
 * already cleared and is dropped.
 */
package app.presentation

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each value that is set only once, and to a single observer.
class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Only active observers count here, so an inactive observer may still be registered when a
        // new one is added.
        if (hasActiveObservers()) {
            throw IllegalStateException("Multiple watchers use livedata instead of single")
        }

        val decorateObserver = ObserverWrapper<T> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }

        super.observe(owner, decorateObserver)
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, which dispatches synchronously on the main thread, so the
        // wrapper sees true.
        pending.set(true)
        super.setValue(value)
    }
}
