/*
 * Hosts the onboarding Compose screen and wires it to an auth view model and a search view model.
 * The screen reads both states and sends its clicks back through callbacks. Auth panel events flow
 * from the view model into handleEffect. There they open the authentication activity in sign-in or
 * sign-up mode, start Facebook or Google login, or open a site in a browser tab. The login
 * providers and the country-selector result launcher are set up during creation so they exist
 * before any event or click can reach them. A selected country is handed to the search view model.
 */
package com.dorvodex.android.features.orientation.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import authdata.AuthRepository
import authprovider.FacebookAuthProvider
import authprovider.GoogleAuthProvider
import chrometab.ChromeTabManager
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity
import com.dorvodex.android.ng.domain.Screen
import dispatch.Dispatcher
import external.ExternalHelper
import javax.inject.Inject
import jobsave.JobSaveAction
import kotlinx.coroutines.launch
import onboardingui.OnBoardingScreen
import theme.AppTheme
import user.UserRepository
import userinfo.UserInfoResponder

class OnBoardingComposeActivity : BaseActivity() {

    @Inject
    lateinit var chromeTabManager: ChromeTabManager

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var userInfoResponder: UserInfoResponder

    @Inject
    lateinit var dispatcher: Dispatcher

    private lateinit var googleAuthProvider: GoogleAuthProvider
    private lateinit var facebookAuthProvider: FacebookAuthProvider

    /**
     * The delegate lazily creates or reuses the view model for this activity; the getter reads it
     * through the delegate on each access.
     */
    private val authViewModelDelegate = viewModels<OnBoardingAuthViewModel>()
    private val authViewModel get() = authViewModelDelegate.value

    private val searchViewModelDelegate = viewModels<SearchKeywordsViewModel>()
    private val searchViewModel get() = searchViewModelDelegate.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme {
                OnBoardingScreen(
                    authState = authViewModel.getState(),
                    searchState = searchViewModel.state,
                    onAuthHelpPageClick = ::onPageChangeListener,
                    onSearchEvent = searchViewModel.actions,
                    onCountryClick = ::launchCountrySelector
                )
            }
        }

        // Auth panel events are handled only while the activity is started
        lifecycleScope.launch {
            // flowWithLifecycle collects only while the activity is at least STARTED and stops
            // below it, so no navigation or login is started while the activity is stopped.
            authViewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect(::handleEffect)
        }

        // Collection waits for STARTED, which comes after onCreate returns, so both lateinit
        // providers are assigned before handleEffect can use them.
        initProviders()
    }

    private fun handleEffect(event: AuthEvent) {
        when (event) {
            is AuthEvent.SignInClick -> startActivity(
                AuthenticationActivityCompose.createIntent(
                    context = this,
                    fromScreen = Screen.OnBoardingAccount,
                    authenticationMode = JobSaveAction.AuthenticationMode.SignIn
                )
            )
            is AuthEvent.SignUpClick -> startActivity(
                AuthenticationActivityCompose.createIntent(
                    context = this,
                    fromScreen = Screen.OnBoardingAccount,
                    authenticationMode = JobSaveAction.AuthenticationMode.SignUp
                )
            )
            // Uses the provider built in initProviders; the provider gets lifecycleScope, so its
            // coroutines end with the activity.
            AuthEvent.FacebookClick -> facebookAuthProvider.performFacebookLogin()
            AuthEvent.GoogleClick -> googleAuthProvider.performGoogleLogin()
            is AuthEvent.SiteSelected -> chromeTabManager.openTabTo(event.url)
            else -> Unit
        }
    }

    /**
     * Both providers share the same repositories, responder, dispatcher and lifecycleScope; only
     * the login flow differs.
     */
    private fun initProviders() {
        googleAuthProvider = GoogleAuthProvider(
            activity = this,
            authRepository = authRepository,
            userRepository = userRepository,
            userInfoResponder = userInfoResponder,
            coroutineScope = lifecycleScope,
            dispatcher = dispatcher
        )
        facebookAuthProvider = FacebookAuthProvider(
            activity = this,
            authRepository = authRepository,
            userRepository = userRepository,
            userInfoResponder = userInfoResponder,
            coroutineScope = lifecycleScope,
            dispatcher = dispatcher
        )
    }

    private fun launchCountrySelector() {
        // Requests the selector in ALL mode; the result arrives in countrySelectorLauncher's
        // callback.
        countrySelectorLauncher.launch(CountrySelectorActivity.Contract.Type.ALL)
    }

    /**
     * The launcher is registered as a property initializer during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private val countrySelectorLauncher =
        registerForActivityResult(CountrySelectorActivity.Contract()) { newSiteId ->
            newSiteId ?: return@registerForActivityResult
            searchViewModel.onSiteChanged(newSiteId)
        }

    /**
     * Called for the auth help page click; it opens the Apple App Store through ExternalHelper.
     */
    private fun onPageChangeListener() = ExternalHelper.openAppleAppStore(this)
}
