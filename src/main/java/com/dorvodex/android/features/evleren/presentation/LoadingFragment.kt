/*
 * Shows a Compose loading screen and holds no state, and EvleRenFragment uses it as its first root
 * child.
 */
package com.dorvodex.android.features.evleren.presentation

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import dagger.hilt.android.AndroidEntryPoint
import features.evleren.ui.LoadingComposables

@AndroidEntryPoint(Fragment::class)
class LoadingFragment : Hilt_LoadingFragment() {
    companion object {
        fun newInstance(): LoadingFragment = LoadingFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view lifecycle is destroyed rather than the
        // fragment's, so a recreated view gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent(LoadingComposables.switchContent)
    }
}
