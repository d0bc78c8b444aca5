/*
 * Holds the interactors attached to one lifecycle and pushes every lifecycle state change to each
 * of them in set iteration order.
 */
package com.dorvodex.android.ng.lifecycle

import androidx.lifecycle.Lifecycle

import com.dorvodex.android.ng.interactors.Interactor

class InteractorManager(private val interactors: MutableSet<Interactor> = mutableSetOf()) {

    private fun notifyInteractors(state: Lifecycle.State, items: Iterable<Interactor>) {
        items.forEach { interactor ->
            interactor.onLifecycleChanged(state)
        }
    }

    fun notifyStateChanged(state: Lifecycle.State) {
        notifyInteractors(state, interactors)
    }

    fun register(lifecycleManager: LifecycleManager, items: Iterable<Interactor>) {
        items.forEach { interactor ->
            interactor.bindLifecycle(lifecycleManager)
            interactors.add(interactor)
        }
        // Replays the current state to just the passed items so late registrants catch up; an
        // interactor listed twice in items is bound and notified twice, though stored once.
        notifyInteractors(lifecycleManager.currentState, items)
    }

}
