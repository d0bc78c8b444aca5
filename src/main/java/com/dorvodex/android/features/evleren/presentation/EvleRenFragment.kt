/*
 * Hosts child fragments under homeFragmentLayout, starting with LoadingFragment and swapping the
 * root child when the view model emits a WizardStep: Back puts JobMatchFragment in place and Next
 * puts WizardStartFragment. Events are collected only while the view is at least STARTED. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.dorvodex.android.features.evleren.presentation

import com.dorvodex.android.features.common.presentation.BaseContainerFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardStep
import com.dorvodex.android.features.evleren.presentation.viewmodel.EvleRenViewModel
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLocalJobsBinding
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseContainerFragment::class)
class EvleRenFragment : Hilt_EvleRenFragment(R.id.homeFragmentLayout) {

    /**
     * Non-null only between onCreateView and onDestroyView, and requireBinding throws outside that
     * window.
     */
    private var binding: FragmentLocalJobsBinding? = null

    private val viewModel: EvleRenViewModel by viewModels()

    private fun requireBinding() = binding!!

    private fun handleEffect(effect: WizardStep) {
        when (effect) {
            WizardStep.Back -> showJobMatch()
            WizardStep.Next -> showWizardStart()
        }
    }

    private fun showJobMatch() {
        // When JobMatchFragment is already present this does nothing, so a repeated Back event
        // does not rebuild it.
        if (!hasFragment(JobMatchFragment::class)) {
            childFragmentManager.findFragmentByTag(WizardStartFragment::class.java.name)
                ?.let { it as? WizardStartFragment }
                ?.let {
                    // A WizardStartFragment found by its class-name tag is capped at STARTED
                    // before the root swap, so it is paused rather than left resumed. A tag that
                    // resolves to another type is ignored.
                    childFragmentManager.beginTransaction()
                        .setMaxLifecycle(it, Lifecycle.State.STARTED)
                        .commit()
                }
            setRootFragment(JobMatchFragment.newInstance())
        }
    }

    private fun showWizardStart() {
        if (!hasFragment(WizardStartFragment::class)) {
            setRootFragment(WizardStartFragment.createFragment())
        }
    }

    /**
     * No setup of its own, because the content comes entirely from child fragments.
     */
    override fun onSetupContent(savedInstanceState: Bundle?) = Unit

    /**
     * This is the first child, and it stays until the first WizardStep event arrives.
     */
    override fun createRootFragment(): Fragment = LoadingFragment.newInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLocalJobsBinding.inflate(layoutInflater, container, false)

        // The collector runs in the view's lifecycle scope, so it is cancelled with the view and a
        // new one starts on each onCreateView.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { handleEffect(it) }
        }
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

}
