/*
 * Base for the interim authentication screen, built from an AuthInterimConfig carried in the
 * fragment arguments. The companion picks the dialog or fullscreen subclass from the config style
 * and stores the config under "configKey". The config property reads it back lazily, and it also
 * supplies the screen. After the base onCreate, the injector fills a Dependencies holder, which
 * registers an AuthInterimComponent bound to the authInterimContent view and receives interactors
 * and a router by injection.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Bundle
import androidx.annotation.LayoutRes
import authinteractors.AuthInterimInteractor
import authinteractors.SocialAuthInteractor
import authviews.AuthInterimComponent
import authviews.AuthInterimConfig
import base.ComponentBase
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import events.AuthRequestEvent
import fragmentcomponents.AuthInterimFragmentComponent
import javax.inject.Inject
import navigation.FragmentDelegateRouter

abstract class AuthInterimFragment(@LayoutRes layoutId: Int) :
    ComponentFragment<AuthInterimFragment.Dependencies>(layoutId) {

    companion object {
        fun newInstanceForRequest(requestEvent: AuthRequestEvent) = newInstance(AuthInterimConfig(requestEvent))

        fun newInstance(config: AuthInterimConfig): AuthInterimFragment {
            // Only the Dialog style yields the dialog variant. Any other style, including one
            // added later, gets the fullscreen layout.
            return when (config.style) {
                is AuthInterimConfig.Style.Dialog -> AuthInterimDialogFragment()
                else -> AuthInterimFullscreenFragment()
            }.apply {
                arguments = Bundle().also {
                    // This key must match the one read by config, or the first access to config
                    // throws.
                    it.putParcelable("configKey", config)
                }
            }
        }
    }

    @Inject
    lateinit var componentsInjector: AuthInterimFragmentComponent.Injector

    /**
     * Read once, on first access. It throws IllegalArgumentException when there are no arguments
     * or no config under the key, for example for a fragment created without newInstance.
     */
    val config by lazy {
        arguments?.getParcelable<AuthInterimConfig>("configKey")
            ?: throw IllegalArgumentException("No Config provided in fragment arguments")
    }

    override val screen: Screen
        get() = config.screen

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        componentsInjector.inject(components)
    }

    inner class Dependencies(lifecycle: ComponentLifecycle) : ComponentBase(lifecycle) {
        init {
            initialize()
            component {
                // requireView throws if this block is evaluated before the fragment has a view.
                AuthInterimComponent(config, requireView().findViewById(R.id.authInterimContent))
            }
        }

        var socialAuthInteractor: SocialAuthInteractor by dependency()
        var authInterimInteractor: AuthInterimInteractor by dependency()
        var router: FragmentDelegateRouter by dependency()
    }
}
