/*
 * Shows the getting-started screen of the wizard. Its continue callback replaces this fragment in
 * homeFragmentLayout with the location step and adds the change to the back stack, so the back
 * button returns here.
 */
package com.dorvodex.android.features.evleren.presentation

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.theme.JoraTheme
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import evleren.view.WizardGettingStarted

@AndroidEntryPoint(Fragment::class)
class WizardStartFragment : Hilt_WizardStartFragment() {

    companion object {
        /**
         * The factory takes no arguments, because this step needs no input.
         */
        fun createFragment() = WizardStartFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                JoraTheme {
                    WizardGettingStarted { showLocationStep() }
                }
            }
        }
    }

    private fun showLocationStep() {
        with(parentFragmentManager.beginTransaction()) {
            // No arguments and no tag are passed. As a result, the location fragment's tag is
            // null, and it reuses that null tag when it moves on to the categories step.
            replace(
                R.id.homeFragmentLayout,
                WizardLocationFragment::class.java,
                null,
                null
            )
            addToBackStack(tag)
            commit()
        }
    }
}
