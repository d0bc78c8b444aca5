/*
 * Bridges an Android LifecycleOwner to interactors and presenters. An observer on the host's
 * lifecycle copies its state on each event and forwards it to the InteractorManager, while view
 * creation and destruction fill and clear presenters through the PresenterManager.
 */
package com.dorvodex.android.ng.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.GenericLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.dorvodex.android.ng.interactors.Interactor

class LifecycleManager(
    host: LifecycleOwner,
    val interactors: InteractorManager = InteractorManager(),
    val presenters: PresenterManager = PresenterManager()
) {

    /**
     * Ignores the event itself and rereads the owner's state, so currentState matches the host
     * after each callback.
     */
    private val lifecycleObserver = GenericLifecycleObserver { source, event ->
        updateState(source)
    }

    var currentState: Lifecycle.State = host.lifecycle.currentState
        private set

    private fun updateState(state: LifecycleOwner) {
        currentState = state.lifecycle.currentState
        interactors.notifyStateChanged(currentState)
    }

    @MainThread
    fun onViewCreated(block: (IPresenterBuilder) -> Unit) {
        presenters.initialize(block)
    }

    @MainThread
    fun onViewDestroyed() {
        presenters.reset()
    }

    @Synchronized
    fun register(vararg newInteractors: Interactor) {
        register(newInteractors.asIterable())
    }

    @Synchronized
    fun register(newInteractors: Iterable<Interactor>) {
        interactors.register(this, newInteractors)
    }

    /**
     * Runs after the property initializers above, so the observer and currentState exist before
     * the first callback can arrive.
     */
    init {
        host.lifecycle.addObserver(lifecycleObserver)
    }
}
