/*
 * Hosts the QuanoZa alerts screen, a Compose UI backed by AlertsViewModel, and turns that view
 * model's one-off effects into navigation and sign-in actions. The view model emits effects, this
 * fragment observes them and either starts an activity (search form, search with inputs, or
 * authentication), triggers a Facebook or Google sign-in, or opens a URI in a custom tab. Activity
 * results arrive through an activity-scoped RootSharedViewModel and are passed on to the Google
 * provider.
 */
package com.dorvodex.android.features.quanoza.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.auth.RequestAuthEvent
import app.browser.BrowserLauncher
import app.myjobs.ui.FacebookAuthProvider
import app.myjobs.ui.GoogleAuthProvider
import theme.AppTheme
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import quanoza.view.AlertsScreen

@AndroidEntryPoint(BaseNavigationFragment::class)
class AlertsFragment : Hilt_AlertsFragment() {

    override val screen: Screen
        get() = Screen.QuanoZa

    private val alertsViewModel: AlertsViewModel by viewModels()
    /**
     * Scoped to the host activity rather than this fragment, so it survives view recreation and
     * carries results the activity receives.
     */
    private val rootSharedViewModel: RootSharedViewModel by activityViewModels()

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    @Inject
    lateinit var googleAuthProvider: GoogleAuthProvider

    @Inject
    lateinit var facebookAuthProvider: FacebookAuthProvider

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view lifecycle is destroyed, matching the lifetime of
        // the observers registered in onViewCreated.
        this.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        setContent {
            AppTheme {
                AlertsScreen(
                    model = alertsViewModel
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not handle each effect twice.
        alertsViewModel.effects.observe(viewLifecycleOwner) { effect ->
            handleEffect(effect)
        }
        // Request code, result code and data are passed through unchanged so the Google provider
        // can match the result to its own sign-in request.
        rootSharedViewModel.activityResults.observe(viewLifecycleOwner) { data ->
            googleAuthProvider.onActivityResult(data.requestCode, data.resultCode, data.data)
        }
    }

    private fun handleEffect(effect: AlertsViewModel.Effect) {
        when (effect) {
            AlertsViewModel.Effect.ShowSearchForm -> {
                val intent = SearchActivity.createIntent(
                    requireContext(),
                    Screen.QuanoZa
                )
                startActivity(intent)
            }

            is AlertsViewModel.Effect.ExecuteSearch -> {
                val intent = SearchActivity.createIntentWithInputs(
                    requireContext(),
                    effect.searchInputs
                )
                startActivity(intent)
            }
            is AlertsViewModel.Effect.SignIn -> {
                // SignIn and SignUp differ only in the reason passed; screen tells the
                // authentication activity which screen started it.
                val intent = AuthenticationActivityCompose.createIntent(
                    requireContext(),
                    screen,
                    RequestAuthEvent.RequestAuthReason.SignIn
                )
                startActivity(intent)
            }
            is AlertsViewModel.Effect.SignUp -> {
                val intent = AuthenticationActivityCompose.createIntent(
                    requireContext(),
                    screen,
                    RequestAuthEvent.RequestAuthReason.SignUp
                )
                startActivity(intent)
            }
            AlertsViewModel.Effect.FacebookSignIn -> {
                facebookAuthProvider.logInWithEmail()
            }
            AlertsViewModel.Effect.GoogleSignIn -> {
                googleAuthProvider.launchSignIn()
            }
            is AlertsViewModel.Effect.OpenUri -> {
                // The URI is handed to BrowserLauncher unchanged.
                chromeTabManager.openWithCustomTab(effect.uri)
            }
        }
    }
}
