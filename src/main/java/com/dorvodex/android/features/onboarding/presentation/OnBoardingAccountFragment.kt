/*
 * Builds the account step of onboarding as a ComponentFragment whose AccountComponents connect
 * views from the fragment's layout to injected interactors and a router. Y0 calls super.Y0 first
 * and then hands components to componentsInjector.inject. The skip button records a tracking event
 * and yields a NavigateTo for the keywords step. The auth options panel is shared by
 * AuthOptionsComponent and OnBoardingAccountView.
 */
package com.dorvodex.android.features.onboarding.presentation

import android.os.Bundle
import android.view.View
import android.widget.Button
import auth.AuthResultNotifierInteractor
import auth.SocialAuthInteractor
import authoptions.AuthOptionsComponent
import buttons.NavigationButton
import com.dorvodex.android.analytics.behaviour.Tracking
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import components.ComponentBase
import destinations.Destination
import events.NavigateTo
import injection.OnBoardingAccountComponent
import javax.inject.Inject
import onboarding.OnBoardingAccountInteractor
import routing.FragmentDelegateRouter
import ui.ViewIds
import views.OnBoardingAccountView

class OnBoardingAccountFragment : ComponentFragment<OnBoardingAccountFragment.AccountComponents>(
    R.layout.fragment_onboarding_account
) {
    @Inject lateinit var componentsInjector: OnBoardingAccountComponent.Injector

    /**
     * Nothing in this class changes it from false, so isTrackingEnabled reports false.
     */
    private var skipAnimation = false

    override val isTrackingEnabled: Boolean
        get() = skipAnimation

    override val screen = Screen.OnBoardingAccount

    override fun Y0(savedInstanceState: Bundle?) {
        super.Y0(savedInstanceState)
        componentsInjector.inject(components)
    }

    inner class AccountComponents(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        init {
            init()
            // Bound to the components' lifecycle; no reference is kept
            component {
                // The !! throws if A0() returns null or has no view with ViewIds.skipButton.
                NavigationButton(A0()?.findViewById<View>(ViewIds.skipButton)!!) {
                    Tracking.OnBoardingAccount.skip()
                    NavigateTo(Destination.OnBoardingKeywords)
                }
            }

            component {
                AuthOptionsComponent(
                    A0()?.findViewById<View>(ViewIds.authOptionsPanel)!!,
                    Screen.OnBoardingAccount
                )
            }
        }

        /**
         * Uses the same authOptionsPanel view as AuthOptionsComponent, plus the skip button typed
         * as a Button.
         */
        val accountView = component {
            OnBoardingAccountView(
                A0()?.findViewById<View>(ViewIds.authOptionsPanel)!!,
                A0()?.findViewById<Button>(ViewIds.skipButton)!!
            )
        }

        /**
         * Delegated to injected(); none of these properties is assigned inside this class.
         */
        var socialAuthInteractor: SocialAuthInteractor by injected()
        var onBoardingAccountInteractor: OnBoardingAccountInteractor by injected()
        var authResultNotifierInteractor: AuthResultNotifierInteractor by injected()
        var router: FragmentDelegateRouter by injected()
    }
}
