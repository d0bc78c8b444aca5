/*
 * Shows the refine-search screen in Compose and turns its view model's one-off events into
 * navigation. A refined search opens SearchActivity, and going back pops the parent fragment
 * manager's back stack. The fragment removes itself if it is ever recreated from saved state, and
 * it logs a screen view on each resume.
 */
package com.dorvodex.android.features.teltevo.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.presentation.observeEffects
import app.theme.JoraTheme
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.AndroidEntryPoint
import search2.SearchInputs
import tracking.ScreenProvider

@AndroidEntryPoint(Fragment::class)
class RefineSearchFragment : Hilt_RefineSearchFragment(), ScreenProvider {

    private val viewModel: RefineSearchViewModel by viewModels()

    override val screen: Screen = Screen.RefineSearch

    /**
     * New searches are tagged with SourcePage.Facet as their source, whatever screen opened this
     * fragment.
     */
    private fun handleEvent(event: RefineSearchViewModel.RefineEvent) {
        when (event) {
            is RefineSearchViewModel.RefineEvent.RefineSearch -> startActivity(
                SearchActivity.createIntentWithInputs(
                    requireContext(),
                    SearchInputs(
                        searchParams = event.searchParams,
                        searchContext = SearchContext(sourcePage = SourcePage.Facet),
                    ),
                ),
            )
            RefineSearchViewModel.RefineEvent.GoBack -> {
                popBackStack()
            }
        }
    }

    private fun popBackStack() {
        parentFragmentManager.popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // savedInstanceState is null on first creation and non-null only when the system rebuilds
        // the fragment, for example after a configuration change or process death.
        if (savedInstanceState != null) {
            // Not restored after recreation; close it instead
            popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Dispose the Composition when viewLifecycleOwner is destroyed
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner,
            ),
        )
        setContent {
            JoraTheme {
                // Events are tied to the view lifecycle rather than the fragment's own lifecycle,
                // because the fragment can outlive its view.
                observeEffects(viewLifecycleOwner.lifecycle, viewModel.events) {
                    handleEvent(it)
                }
                RefineSearchScreen(
                    state = viewModel.viewState,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reports the screen property, Screen.RefineSearch, which is also exposed through
        // ScreenProvider.
        ScreenViewTracking.trackScreenView(javaClass, screen, true)
    }
}
