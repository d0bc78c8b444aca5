/*
 * Wraps a SavedStateRegistry tied to an owner's lifecycle. It must be attached while the lifecycle
 * is INITIALIZED and restored before the owner reaches STARTED.
 */
package app.restore

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

class SavedStateRestarter private constructor(
    private val owner: RestarterOwner
) {

    companion object {

        @JvmStatic
        fun create(owner: RestarterOwner) = SavedStateRestarter(owner)
    }

    private var restored = false
    val savedStateController = SavedStateRegistry()

    /**
     * Registers a Recreator observer and attaches the registry; the restored flag records that
     * attachment so performRestore won't repeat it.
     */
    fun attachRestarter() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateController.performAttach(lifecycle)
        restored = true
    }

    fun performRestore(savedState: Bundle?) {
        // Attaches lazily if the caller skipped attachRestarter, which still requires INITIALIZED.
        if (!restored) {
            attachRestarter()
        }
        val lifecycle = owner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateController.performRestore(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateController.performSave(outBundle)
    }
}
