/*
 * Builds the keyword search step of onboarding; like OnBoardingAccountFragment, Y0 calls super.Y0
 * and then passes components to componentsInjector.inject. KeywordsComponents creates a
 * SoftKeyboardManager, an OnBoardingSearchList over the onboardingSearchList RecyclerView, and an
 * OnBoardingKeywordsView. That view combines the fragment's root view, the keyboard manager, the
 * list and the suggestions store state. uiContext and searchParamsSuggestionsStore are lateinit
 * and are read inside these component blocks.
 */
package com.dorvodex.android.features.onboarding.presentation

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import components.ComponentBase
import components.UiContext
import injection.OnBoardingKeywordsComponent
import javax.inject.Inject
import keyboard.SoftKeyboardManager
import lists.OnBoardingSearchList
import onboarding.OnBoardingKeywordsInteractor
import routing.FragmentDelegateRouter
import search.AutocompleteInteractor
import store.SearchParamsSuggestionsStore
import ui.ViewIds
import views.OnBoardingKeywordsView

class OnBoardingKeywordsFragment : ComponentFragment<OnBoardingKeywordsFragment.KeywordsComponents>(
    R.layout.fragment_onboading_search
) {
    @Inject lateinit var componentsInjector: OnBoardingKeywordsComponent.Injector

    /**
     * Nothing in this class changes it from false, so isTrackingEnabled reports false.
     */
    private var skipAnimation = false

    override val isTrackingEnabled: Boolean
        get() = skipAnimation

    override val screen = Screen.OnBoardingSearchKeywords

    override fun Y0(savedInstanceState: Bundle?) {
        super.Y0(savedInstanceState)
        componentsInjector.inject(components)
    }

    inner class KeywordsComponents(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        init {
            init()
        }

        /**
         * Read by the softKeyboardManager and keywordsView blocks; reading it before it is
         * assigned throws UninitializedPropertyAccessException.
         */
        lateinit var uiContext: UiContext
        lateinit var searchParamsSuggestionsStore: SearchParamsSuggestionsStore

        /**
         * Declared with by component, so softKeyboardManager is a delegated property, while
         * keywordsView and searchList hold the result of component directly.
         */
        private val softKeyboardManager by component {
            SoftKeyboardManager(uiContext, lifecycle)
        }

        /**
         * Takes searchList through get() and passes the store's state() rather than the store
         * itself.
         */
        val keywordsView = component {
            OnBoardingKeywordsView(
                requireView(),
                softKeyboardManager,
                searchList.get(),
                searchParamsSuggestionsStore.state()
            )
        }

        val searchList = component {
            OnBoardingSearchList(
                A0()?.findViewById<RecyclerView>(ViewIds.onboardingSearchList)!!
            )
        }

        var keywordsInteractor: OnBoardingKeywordsInteractor by injected()
        var autocompleteInteractor: AutocompleteInteractor by injected()
        var router: FragmentDelegateRouter by injected()
    }
}
