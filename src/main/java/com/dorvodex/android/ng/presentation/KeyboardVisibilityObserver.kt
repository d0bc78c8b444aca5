/*
 * Reports keyboard shown or hidden changes for a fragment's activity while the lifecycle owner is
 * resumed. On resume it records and reports the current state once, then adds a global layout
 * listener on the activity root view; pause removes that listener. Both lateinit properties must
 * be set before the first resume or it throws.
 */
package com.dorvodex.android.ng.presentation

import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.isKeyboardVisible
import ui.rootView

class KeyboardVisibilityObserver : DefaultLifecycleObserver {

    private var keyboardVisible = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val isKeyboardVisible = fragment.requireActivity().isKeyboardVisible()
        // Layout passes fire often, and this comparison keeps repeated passes with an unchanged
        // state from reaching the callback.
        if (keyboardVisible != isKeyboardVisible) {
            keyboardVisible = isKeyboardVisible
            onVisibilityChanged(isKeyboardVisible)
        }
    }

    lateinit var fragment: Fragment

    lateinit var onVisibilityChanged: (Boolean) -> Unit

    override fun onResume(owner: LifecycleOwner) {
        keyboardVisible = fragment.requireActivity().isKeyboardVisible()
        onVisibilityChanged(keyboardVisible)
        fragment.requireActivity()
            .rootView()
            .viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onPause(owner: LifecycleOwner) {
        fragment.requireActivity()
            .rootView()
            .viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }
}
