/*
 * Sign-in fragment that reports itself as Screen.Login and sends a SignIn screen hit to analytics
 * once its view exists. After the base onCreate, the injector fills a Dependencies holder whose
 * components wrap views of fragment_authentication: the auth form, a notification area, the email
 * actions and the social sign-in buttons. The email actions component takes its form from the auth
 * form component, so it depends on that component resolving first. Interactors for basic, social,
 * smart-lock and extra-feature sign-in, for tracking and fragment handling, plus a router, arrive
 * through the dependency properties.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Bundle
import android.view.View
import android.widget.Button
import authinteractors.AuthExtraFeatureInteractor
import authinteractors.AuthFragmentInteractor
import authinteractors.AuthFragmentTrackingInteractor
import authinteractors.BasicAuthInteractor
import authinteractors.SignInSmartLockInteractor
import authinteractors.SocialAuthInteractor
import authviews.AuthFormComponent
import authviews.EmailActionsComponent
import authviews.SocialSignInButtonsComponent
import base.ComponentBase
import buttons.ButtonController
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.features.common.presentation.NotificationComponent
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import fragmentcomponents.SignInFragmentComponent
import ids.ViewIds
import javax.inject.Inject
import navigation.FragmentDelegateRouter

class SignInFragment : ComponentFragment<SignInFragment.Dependencies>(R.layout.fragment_authentication) {
    @Inject
    lateinit var componentsInjector: SignInFragmentComponent.Injector

    override val screen: Screen
        get() = Screen.Login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentsInjector.inject(components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent in onViewCreated, so it fires again whenever the view is recreated, for example
        // when returning from the back stack.
        GaTracking.trackScreen(GaTracking.Screens.SignIn)
    }


    inner class Dependencies(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        init {
            initialize()
        }

        val authForm = component {
            // view?. followed by !! throws NullPointerException when there is no view or the id is
            // missing from the layout.
            AuthFormComponent(view?.findViewById<View>(ViewIds.autForm)!!)
        }

        val authNotification = component {
            NotificationComponent(view?.findViewById<View>(ViewIds.authNotification)!!)
        }

        val emailActions = component {
            // Resolves the authForm component through get() and passes on its form. This ties the
            // reset-password and confirmation-email actions to that form.
            val authForm = authForm.get()

            EmailActionsComponent(
                authForm = authForm.form,
                resetPasswordButtonController = ButtonController(view?.findViewById<Button>(ViewIds.resetPasswordButton)!!),
                sendConfirmationEmailButtonController = ButtonController(view?.findViewById<Button>(ViewIds.sendConfirmationEmailButton)!!),
            )
        }

        val socialSignInButtons = component {
            SocialSignInButtonsComponent(view?.findViewById<View>(ViewIds.socialSignInButtons)!!)
        }

        /**
         * These properties are expected to be filled by componentsInjector.inject in onCreate.
         */
        var basicAuthInteractor: BasicAuthInteractor by dependency()
        var fragmentInteractor: AuthFragmentInteractor by dependency()
        var trackingInteractor: AuthFragmentTrackingInteractor by dependency()
        var socialAuthInteractor: SocialAuthInteractor by dependency()
        var extraFeatureInteractor: AuthExtraFeatureInteractor by dependency()
        var smartLockInteractor: SignInSmartLockInteractor by dependency()
        var router: FragmentDelegateRouter by dependency()
    }
}
