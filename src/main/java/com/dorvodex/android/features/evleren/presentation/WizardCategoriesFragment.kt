/*
 * Renders the category-selection step in Compose from WizardCategoriesViewModel's uiState and
 * reacts to its one-off actions. Dismiss pops the parent back stack and Confirm opens
 * SearchActivity on the container screen. createArguments builds the Bundle that carries the
 * user's location to this screen.
 */
package com.dorvodex.android.features.evleren.presentation

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardCategoriesViewModel
import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardLocationAction
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import dagger.hilt.android.AndroidEntryPoint
import app.presentation.observeEffects
import app.theme.JoraTheme
import evleren.view.WizardSelectCategory

@AndroidEntryPoint(Fragment::class)
class WizardCategoriesFragment : Hilt_WizardCategoriesFragment() {

    companion object {

        /**
         * Stores the location under the key WIZARD_USER_LOCATION. The caller must attach the
         * Bundle as this fragment's arguments, and nothing in this class reads it back.
         */
        fun createArguments(location: String): Bundle {
            return Bundle().apply {
                putString("WIZARD_USER_LOCATION", location)
            }
        }
    }

    private val viewModel: WizardCategoriesViewModel by viewModels()

    private fun handleAction(action: WizardLocationAction) {
        when (action) {
            // Pops the top entry of the manager holding this fragment, which returns to the
            // previous step.
            WizardLocationAction.Dismiss -> parentFragmentManager.popBackStack()
            WizardLocationAction.Confirm -> {
                // Confirm leaves the fragment stack in place and opens a separate activity over
                // it.
                startActivity(
                    SearchActivity.createIntent(
                        requireContext(),
                        Screen.Container
                    )
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view lifecycle, so it is disposed when the view goes
            // and rebuilt with the next view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                JoraTheme {
                    // Effects are observed against the view lifecycle, and each emitted action is
                    // routed to handleAction.
                    observeEffects(viewLifecycleOwner.lifecycle, viewModel.getEvents()) {
                        handleAction(it)
                    }

                    // The view model's state is passed as it stands, and the composable only draws
                    // it.
                    WizardSelectCategory(
                        state = viewModel.uiState
                    )
                }
            }
        }
    }

}
