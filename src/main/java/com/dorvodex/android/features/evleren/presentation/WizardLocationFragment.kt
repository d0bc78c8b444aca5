/*
 * Hosts the location step of a wizard as a Compose screen that renders the view model's state and
 * reacts to one-off effects from it. A Close effect opens the country selector limited to direct
 * market sites, and when that activity returns, hints are fetched again. NavigateToNextStep swaps
 * this fragment in homeFragmentLayout for the categories step, passing it the chosen location and
 * adding the swap to the back stack. Skip pops the back stack.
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
import app.presentation.observeEffects
import app.theme.JoraTheme
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity
import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardEffect
import com.dorvodex.android.features.evleren.presentation.viewmodel.WizardLocationViewModel
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import evleren.view.WizardFillLocation
import util.hideKeyboard

@AndroidEntryPoint(Fragment::class)
class WizardLocationFragment : Hilt_WizardLocationFragment() {

    private val viewModel by viewModels<WizardLocationViewModel>()

    /**
     * The launcher is created as a property so it is registered when the fragment is constructed.
     * The callback ignores the returned result and always refetches hints, so hints refresh even
     * if the user backs out of the selector.
     */
    private val countrySelectorLauncher =
        registerForActivityResult(CountrySelectorActivity.CountrySelectorContract()) {
            viewModel.fetchHints()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view lifecycle, so the Compose content is
            // released with the fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                JoraTheme {
                    observeEffects(viewLifecycleOwner.lifecycle, viewModel.events, ::handleEvent)
                    WizardFillLocation(state = viewModel.state)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Dismisses any open keyboard whenever the fragment pauses, for example when another
        // screen covers it.
        hideKeyboard()
    }

    private fun handleEvent(event: WizardEffect) {
        when (event) {
            WizardEffect.Close -> countrySelectorLauncher.launch(
                CountrySelectorActivity.CountrySelectorContract.CountrySelectorFilter.DIRECT_MARKET_SITES
            )
            is WizardEffect.NavigateToNextStep -> showCategories(event.location)
            WizardEffect.Skip -> parentFragmentManager.popBackStack()
        }
    }

    private fun showCategories(location: String) {
        hideKeyboard()
        // This fragment's own tag is used both to name the new fragment and as the back-stack
        // entry name. It is null when the fragment was added by WizardStartFragment. Adding the
        // entry lets the back button return to the location step.
        with(parentFragmentManager.beginTransaction()) {
            replace(
                R.id.homeFragmentLayout,
                WizardCategoriesFragment::class.java,
                WizardCategoriesFragment.createArguments(location),
                tag
            )
            addToBackStack(tag)
            commit()
        }
    }
}
