/*
 * Hosts the sign-up screen on the shared authentication layout, with an inner component that
 * groups views from that layout, the interactors and the router. onCreate fills the component
 * through the injector, which happens before the view exists, so the view wrappers are given as
 * lambdas that look up the view when they are invoked. Once the view is created, the screen is
 * reported to analytics.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Bundle
import android.view.View
import authviews.AuthFormView
import authviews.SocialSignInButtonsView
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.features.common.presentation.NotificationView
import com.dorvodex.android.features.common.presentation.Visibility
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.Lifecycle
import com.dorvodex.android.sgjobsdb.R
import components.ComponentBase
import injection.SignUpComponentFactory
import interactors.AuthFragmentInteractor
import interactors.AuthFragmentTrackingInteractor
import interactors.BasicAuthInteractor
import interactors.SignUpSmartLockInteractor
import interactors.SocialAuthInteractor
import navigation.FragmentDelegateRouter
import widgets.HiddenView

class SignUpFragment : ComponentFragment<SignUpFragment.SignUpComponent>(layoutView = R.layout.fragment_authentication) {

    /**
     * Must be assigned before onCreate runs, because onCreate reads it, and reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var componentsInjector: SignUpComponentFactory.SignUpInjector

    inner class SignUpComponent(lifecycle: Lifecycle) : ComponentBase(lifecycle) {
        init {
            // Kotlin runs init blocks and property initializers in declaration order, so this call
            // happens before any of the properties below are set up.
            initDelegates()
        }

        /**
         * Each lookup ends in !!, so invoking it before the fragment's view exists, or when the id
         * is absent from the layout, throws NullPointerException.
         */
        val form = lazyDelegate { AuthFormView(view = this@SignUpFragment.view?.findViewById<View>(R.id.autForm)!!) }
        val notification = lazyDelegate { NotificationView(view = this@SignUpFragment.view?.findViewById<View>(R.id.authNotification)!!) }
        val disabledFeatureBox by lazyDelegate { HiddenView(view = this@SignUpFragment.view?.findViewById<View>(R.id.authExtraFeaturePanel)!!, Visibility.Invisible) }
        val socialButtons = lazyDelegate { SocialSignInButtonsView(view = this@SignUpFragment.view?.findViewById<View>(R.id.socialSignInButtons)!!) }
        var basicAuthInteractor by delegate<BasicAuthInteractor>()
        var fragmentInteractor by delegate<AuthFragmentInteractor>()
        var trackingInteractor by delegate<AuthFragmentTrackingInteractor>()
        var socialAuthInteractor by delegate<SocialAuthInteractor>()
        var smartLockInteractor by delegate<SignUpSmartLockInteractor>()
        var router by delegate<FragmentDelegateRouter>()
    }

    override val screen = Screen.SignUp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentsInjector.inject(components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GaTracking.trackScreen(GaTracking.Screens.SignUp)
    }
}
