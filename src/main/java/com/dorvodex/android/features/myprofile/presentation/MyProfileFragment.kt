/*
 * Hosts the profile screen as a Compose view and turns one-shot effects from MyProfileViewModel
 * into navigation. The fragment draws MyProfileScreen inside JoraTheme and observes the view
 * model's effects once its view exists. It sends each effect to one of three places: an activity
 * (sign-in, sharing, the country picker), a custom browser tab, or the parent
 * MyProfileFragmentContainer. On every resume it pushes the country stored in UserRepository into
 * the view model. The country selector's result callback does nothing, so that read is the only
 * place the fragment passes a country on.
 */
package com.dorvodex.android.features.myprofile.presentation

import com.dorvodex.android.features.common.presentation.BaseNavigationFragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.auth.RequestAuthEvent.RequestAuthReason
import app.browser.BrowserLauncher
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity.CountrySelectorContract.CountrySelectorFilter
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import myprofile.ui.MyProfileScreen
import app.theme.JoraTheme
import app.search.domain.UserRepository

@AndroidEntryPoint(BaseNavigationFragment::class)
class MyProfileFragment : Hilt_MyProfileFragment() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    private val viewModel: MyProfileViewModel by viewModels()

    override val screen: Screen = Screen.Profile

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * which the Activity Result API requires; the returned result is ignored.
     */
    private val countrySelectorLauncher = registerForActivityResult(CountrySelectorActivity.CountrySelectorContract()) {
    }

    private fun getParentContainer(): MyProfileFragmentContainer {
        // Throws if the fragment is not a child of a MyProfileFragmentContainer, including when it
        // has no parent fragment, so every branch below that uses it depends on that hosting.
        return parentFragment as MyProfileFragmentContainer
    }

    private fun handleEffect(effect: MyProfileViewModel.Effect) {
        when (effect) {
            is MyProfileViewModel.Effect.ShowLogin ->
                AuthenticationActivityCompose.createIntent(
                    requireContext(),
                    Screen.Profile,
                    RequestAuthReason.SignIn
                ).let { startActivity(it) }

            MyProfileViewModel.Effect.ShowCountrySelector -> {
                countrySelectorLauncher.launch(CountrySelectorFilter.ALL)
            }

            MyProfileViewModel.Effect.ShowDeleteAccount -> {
                getParentContainer().showDeleteAccount()
            }

            MyProfileViewModel.Effect.ShowNotificationSettings -> {
                getParentContainer().showNotifications()
            }

            is MyProfileViewModel.Effect.ShowProfile -> {
                // isNative picks the in-app profile view; otherwise the profile details screen is
                // shown.
                if (effect.isNative) {
                    getParentContainer().showViewProfile()
                } else {
                    getParentContainer().showProfileDetails()
                }
            }

            MyProfileViewModel.Effect.ShowCreateProfile -> {
                getParentContainer().showCreateProfile()
            }

            is MyProfileViewModel.Effect.ShowSignUp -> {
                AuthenticationActivityCompose.createIntent(
                    requireContext(),
                    Screen.Profile,
                    RequestAuthReason.SocialSignIn
                ).let { startActivity(it) }
            }

            is MyProfileViewModel.Effect.ShareTextData -> {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, effect.subject)
                    putExtra(Intent.EXTRA_TEXT, effect.text)
                }
                // A chooser makes the user pick a target app on each share rather than reuse a
                // default.
                startActivity(Intent.createChooser(intent, "Share using"))
            }

            is MyProfileViewModel.Effect.ShowUrlInCustomTab -> {
                chromeTabManager.openUrlWithCustomTab(effect.url)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties the composition to the view's lifecycle, not the fragment's, because a fragment on
        // the back stack can outlive its view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            JoraTheme {
                MyProfileScreen(viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first resume and again after returning from any activity, such as the
        // country selector, so the view model is refreshed each time.
        viewModel.onCountrySelected(userRepository.getCountry())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and keeps a
        // recreated view from stacking duplicate observers.
        viewModel.effects.observe(viewLifecycleOwner, ::handleEffect)
    }
}
