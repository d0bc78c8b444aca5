/*
 * Shows the profile screen for a user who is not signed in. The fragment inflates the layout,
 * hides the country-switch row, and sets the country icon from the current auth session each time
 * it starts. Its nested SignedOutComponents class attaches click handlers to the views in that
 * layout. Most handlers log an analytics event and/or navigate to sign-up, sign-in, the country
 * switcher, notifications, or the external privacy and terms pages. Each handler looks up its view
 * through fragment.view!!, so that lookup must happen only after onCreateView has returned a view.
 */
package com.dorvodex.android.features.myprofile.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import auth.SignInDestination
import auth.SignUpDestination
import base.ComponentBase
import browser.ExternalUrlDestination
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.features.auth.interactors.AuthResultNotifierInteractor
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment
import com.dorvodex.android.features.myprofile.interactors.DebugInfoInteractor
import com.dorvodex.android.features.navigation.interactors.FragmentDelegateRouter
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer
import com.dorvodex.android.sgjobsdb.R
import config.AuthSession
import config.Settings
import countryswitcher.CountrySwitcherDestination
import injection.FragmentInjection
import injectors.ProfileInjectors
import ui.ButtonComponent
import ui.VersionComponent

class MyProfileSignedOutFragment : BaseNavigationFragment() {

    lateinit var components: SignedOutComponents

    lateinit var injector: ProfileInjectors.SignedOutInjector

    override val screen = Screen.Profile

    override fun onCreate(savedInstanceState: Bundle?) {
        FragmentInjection.inject(this)
        // injector and components are lateinit, so the call on the line above must have assigned
        // both before this line runs; otherwise reading them throws
        // UninitializedPropertyAccessException.
        injector.inject(components)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_profile_signed_out, container, false)

        // The row is hidden here, yet SignedOutComponents still attaches a click handler to it.
        view.findViewById<FrameLayout>(R.id.fragmentProfileSwitchCountry).visibility = View.GONE

        return view
    }

    /**
     * The cast throws ClassCastException if the returned object is not a
     * MyProfileFragmentContainer. Only the notifications button calls this.
     */
    private fun getContainer(): MyProfileFragmentContainer = j0() as MyProfileFragmentContainer

    override fun onStart() {
        super.onStart()

        // This runs on every start, so the icon shows whatever AuthSession.current() holds at that
        // moment. If the view is null, or the icon view is not found, nothing changes.
        view?.let { view ->
            val imageView: ImageView? = this.view?.findViewById(R.id.fragmentProfileCountryIcon)
            imageView?.setImageDrawable(ResourcesCompat.getDrawable(view.resources, AuthSession.current().iconRes, view.context.theme))
        }
    }


    /**
     * Each addComponent block finds one view by id and wraps it in a component. The analytics
     * event is tracked before navigation starts.
     */
    class SignedOutComponents constructor(
            private val fragment: MyProfileSignedOutFragment,
            lifecycle: ComponentLifecycle
    ) : ComponentBase(lifecycle) {
        lateinit var settings: Settings

        init {
            setup()
            addComponent {
                // The !! throws NullPointerException if the fragment has no view when this block
                // runs.
                fragment.view!!.findViewById<View>(R.id.fragmentProfileSignUp).let { signUp ->
                    ButtonComponent(signUp) {
                        GaTracking.SignUpEvent(GaTracking.Labels.Profile).track()
                        val destination = SignUpDestination.create(Screen.Profile)
                        navigator().navigate(destination)
                    }
                }
            }
            addComponent {
                fragment.view!!.findViewById<View>(R.id.fragmentProfileLogin).let { button ->
                    ButtonComponent(button) {
                        GaTracking.SignInEvent(GaTracking.Labels.Profile).track()
                        val destination = SignInDestination.create(Screen.Profile)
                        navigator().navigate(destination)
                    }
                }
            }
            addComponent {
                fragment.view!!.findViewById<View>(R.id.fragmentProfileVersionName).let { appVersionText ->
                    VersionComponent(appVersionText as TextView)
                }
            }
            addComponent {
                fragment.view!!.findViewById<View>(R.id.fragmentProfileSwitchCountry).let { countrySwitcherView ->
                    ButtonComponent(countrySwitcherView) {
                        GaTracking.CountrySwitcherClickEvent.track()
                        navigator().navigate(CountrySwitcherDestination)
                    }
                }
            }
            addComponent {
                fragment.view!!.findViewById<View>(R.id.fragmentProfileNotifications).let { enter ->
                    ButtonComponent(enter) {
                        // This opens notifications through the parent container rather than
                        // through navigator().
                        fragment.getContainer().openNotifications()
                    }
                }
            }
            addComponent {
                fragment.view!!.findViewById<View>(R.id.privacyPolicy).let { privacyPolicy ->
                    ButtonComponent(privacyPolicy) {
                        // The URL is read from the session at click time, not when the component
                        // is built.
                        val destination = ExternalUrlDestination(AuthSession.current().privacyPolicyUrl)
                        navigator().navigate(destination)
                    }
                }
            }
            addComponent {
                fragment.view!!.findViewById<View>(R.id.termOfService).let { termsOfService ->
                    ButtonComponent(termsOfService) {
                        val destination = ExternalUrlDestination(AuthSession.current().termOfServiceUrl)
                        navigator().navigate(destination)
                    }
                }
            }
        }

        /**
         * Kotlin initialises these delegated properties after the init block above, in declaration
         * order, so code that runs during init must not read them.
         */
        var debugInfoInteractor: DebugInfoInteractor by injected()
        var router: FragmentDelegateRouter by injected()
        var authResultNotifierInteractor: AuthResultNotifierInteractor by injected()
    }
}
