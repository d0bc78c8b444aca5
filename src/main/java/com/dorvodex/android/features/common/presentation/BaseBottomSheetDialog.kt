/*
 * Bottom sheet fragments built on this base inflate their content through a subclass-supplied
 * binding, open fully expanded with an animated dismissal, and report their screen to
 * ScreenViewTracking on every resume. The binding is created in onCreateView and cleared in
 * onDestroyView, so binding may only be read between those two callbacks.
 */
package com.dorvodex.android.features.common.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen

/**
 * Base bottom sheet dialog implementation with [ViewBinding] support.
 * Screen view tracking is inherently applied as well.
 */
abstract class BaseBottomSheetDialog<T: ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: T? = null

    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView, because
     * requireNotNull fails on the cleared backing field.
     */
    protected val binding: T
        get() = requireNotNull(_binding)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding once the view is gone keeps the fragment from holding the old view
        // hierarchy while it lives on without a view.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        with(ScreenViewTracking) {
            trackScreenView(getScreen())
        }
    }

    /**
     * Final so every subclass gets the same dialog, which uses the fragment's theme and animates
     * on dismiss. Its behavior starts in the expanded state rather than the collapsed default.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setDismissWithAnimation(true)
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Inflate and create [ViewBinding] for content of the bottom sheet view.
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    abstract fun getScreen(): Screen
}
