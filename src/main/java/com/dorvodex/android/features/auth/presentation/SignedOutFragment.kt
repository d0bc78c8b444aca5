/*
 * Shows a signed-out message screen whose image, title, text and screen identity come from
 * arguments packed by newInstance. The inner component bundles an auth options panel with the
 * social-auth, result-notifier and router dependencies, and the injector fills it in onCreate.
 * onViewCreated copies the stored title, message and image into the layout, and the screen
 * property is rebuilt from its stored name on first access.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import authviews.AuthOptionsPanelView
import com.dorvodex.android.features.common.presentation.ComponentFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.lifecycle.Lifecycle
import com.dorvodex.android.sgjobsdb.R
import components.ComponentBase
import injection.SignedOutComponentFactory
import interactors.AuthResultNotifierInteractor
import interactors.SocialAuthInteractor
import navigation.FragmentDelegateRouter

class SignedOutFragment : ComponentFragment<SignedOutFragment.SignedOutComponent>(layoutView = R.layout.fragment_signed_out) {

    companion object {
        private const val DRAWABLE_RES_KEY = "drawableResKey"
        private const val MESSAGE_TITLE_KEY = "messageTitleKey"
        private const val MESSAGE_KEY = "messageKey"
        private const val SCREEN_KEY = "screenKey"

        /**
         * Putting the values in arguments lets the system restore them when it recreates the
         * fragment; the screen is stored as its toString text.
         */
        fun newInstance(@DrawableRes drawableResId: Int, messageTitle: String, messageText: String, screen: Screen) =
                SignedOutFragment()
                        .apply {
                            arguments = Bundle().apply {
                                putInt(DRAWABLE_RES_KEY, drawableResId)
                                putString(MESSAGE_TITLE_KEY, messageTitle)
                                putString(MESSAGE_KEY, messageText)
                                putString(SCREEN_KEY, screen.toString())
                            }
                        }
    }

    lateinit var injector: SignedOutComponentFactory.SignedOutInjector

    /**
     * Parses the name stored by newInstance back with valueOf, so the toString and valueOf of
     * Screen must agree; being lazy, it reads the arguments once, on first access.
     */
    override val screen: Screen by lazy { Screen.valueOf(arguments?.getString(SCREEN_KEY) ?: "")}

    inner class SignedOutComponent(lifecycle: Lifecycle) : ComponentBase(lifecycle)  {
        init {
            initDelegates()
        }

        /**
         * The panel receives the fragment's screen, and reading it triggers the lazy argument
         * lookup if that has not run yet.
         */
        val options = lazyDelegate { AuthOptionsPanelView(view = this@SignedOutFragment.view?.findViewById<View>(R.id.authOptionsPanel)!!, screen = screen) }
        var socialAuthInteractor by delegate<SocialAuthInteractor>()
        var authResultNotifierInteractor by delegate<AuthResultNotifierInteractor>()
        var router by delegate<FragmentDelegateRouter>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector.inject(components)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.messageTitle).text = arguments?.getString(MESSAGE_TITLE_KEY)
        view.findViewById<TextView>(R.id.message).text = arguments?.getString(MESSAGE_KEY)
        // This block is skipped when there are no arguments, which leaves the layout's image
        // unchanged; a missing drawable key reads as 0 from getInt.
        arguments?.apply {
            view.findViewById<ImageView>(R.id.imageView).setImageResource(getInt(DRAWABLE_RES_KEY))
        }
    }
}
