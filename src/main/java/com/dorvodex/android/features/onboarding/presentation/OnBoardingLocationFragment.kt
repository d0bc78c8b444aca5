/*
 * Hosts the onboarding location step. In onCreate the fragment hands its inner
 * OnBoardingComponents to an injector, which fills the store, the UI context and the interactor
 * and router properties. The components build their view helpers from blocks that look up the
 * fragment's views, so those blocks only succeed once the fragment has a view. componentsInjector
 * must be set before onCreate reaches the inject call, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.dorvodex.android.features.onboarding.presentation

import android.os.Bundle
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.features.common.presentation.SoftKeyboardManager
import com.dorvodex.android.features.navigation.interactors.FragmentDelegateRouter
import com.dorvodex.android.features.onboarding.interactors.OnBoardingLocationInteractor
import com.dorvodex.android.features.search.interactors.AutocompleteInteractor
import com.dorvodex.android.features.search.interactors.GeoLocationInteractor
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import di.OnBoardingLocationComponent
import javax.inject.Inject
import locationview.LocationViewProvider
import res.ViewIds
import searchparams.SearchParamsSuggestionsStore
import suggestions.SuggestionListProvider
import ui.ComponentBase
import ui.UiContext

class OnBoardingLocationFragment :
    ComponentFragment<OnBoardingLocationFragment.OnBoardingComponents>(
        R.layout.fragment_onboading_search
    ) {

    @Inject
    lateinit var componentsInjector: OnBoardingLocationComponent.ComponentsInjector

    private var backEnabled = false
    /**
     * This is a getter, so isTrackingEnabled reads backEnabled on every access rather than
     * capturing its value once.
     */
    override val isTrackingEnabled get() = backEnabled

    override val screen = Screen.OnBoardingSearchLocation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentsInjector.inject(components)
    }

    inner class OnBoardingComponents(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {

        /**
         * Kotlin runs init blocks and property initializers in declaration order, so initialize()
         * executes before any of the properties declared below it are set up.
         */
        init {
            initialize()
        }

        @Inject
        lateinit var searchParamsSuggestionsStore: SearchParamsSuggestionsStore

        @Inject
        lateinit var uiContext: UiContext

        /**
         * The block reads uiContext, so uiContext must already be injected when the block first
         * runs.
         */
        private val softKeyboardManager by lazyComponent { SoftKeyboardManager(uiContext, lifecycle) }

        // Exposed as the lazy holder itself, not as a delegated value
        val suggestionListProvider = lazyComponent {
            // Throws NullPointerException if the fragment has no view, or the list id is not
            // found, when this block runs.
            SuggestionListProvider(
                view?.findViewById(ViewIds.onboardingSearchList)!!
            )
        }

        val locationViewProvider = lazyComponent {
            // requireView throws IllegalStateException when there is no view. Building this
            // provider also triggers softKeyboardManager, and searchParams is read at build time,
            // not when the components are constructed.
            LocationViewProvider(
                viewStorage = requireView(),
                softKeyboardManager = softKeyboardManager,
                searchParams = searchParamsSuggestionsStore.searchParams
            )
        }

        @set:Inject
        var locationInteractor: OnBoardingLocationInteractor by lifecycleProperty()

        @set:Inject
        var autocompleteInteractor: AutocompleteInteractor by lifecycleProperty()

        @set:Inject
        var geoLocationInteractor: GeoLocationInteractor by lifecycleProperty()

        @set:Inject
        var router: FragmentDelegateRouter by lifecycleProperty()
    }
}
