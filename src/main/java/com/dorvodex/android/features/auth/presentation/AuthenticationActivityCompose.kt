/*
 * Hosts a Compose navigation graph with three routes (social sign-in choice, sign-up and sign-in)
 * and sends events from the authentication, sign-up and sign-in view models into one handler. That
 * handler navigates between routes, opens URLs, starts Google, Facebook or Smart Lock flows, or
 * finishes the activity. Loading and Dismiss events share the suppressFinish flag, so their
 * relative order decides whether the activity closes. Legacy activity results go into
 * rootSharedViewModel, and the observer set up in onCreate passes them back to the Google
 * provider. createIntent builds the launching intent with a config extra and, for known reasons, a
 * start route.
 */
package com.dorvodex.android.features.auth.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import activityhooks.onActivityPaused
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import app.auth.RequestAuthEvent
import app.auth.RequestAuthEvent.RequestAuthReason
import auth2.AuthScreen
import auth2.AuthViewScreenWithTracking
import app.browser.BrowserLauncher
import com.dorvodex.android.features.auth.presentation.viewmodel.AuthenticationActivityViewModel
import com.dorvodex.android.features.auth.presentation.viewmodel.AuthenticationViewModel
import com.dorvodex.android.features.auth.presentation.viewmodel.SignInScreenViewModel
import com.dorvodex.android.features.auth.presentation.viewmodel.SignUpScreenViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.ng.domain.Screen
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.popUpDestination
import app.smartlock.SmartLockHelper
import app.myjobs.ui.FacebookAuthProvider
import app.myjobs.ui.GoogleAuthProvider
import app.theme.JoraTheme

@AndroidEntryPoint(AppCompatActivity::class)
class AuthenticationActivityCompose : Hilt_AuthenticationActivityCompose() {

    /**
     * Delegates from viewModels() are scoped to this activity, so every composable here shares
     * these instances and they survive configuration changes.
     */
    private val activityViewModel: AuthenticationActivityViewModel by viewModels()
    private val signUpViewModel: SignUpScreenViewModel by viewModels()
    private val signInViewModel: SignInScreenViewModel by viewModels()

    private val authenticationViewModel: AuthenticationViewModel by viewModels()
    private val rootSharedViewModel: RootSharedViewModel by viewModels()

    // While a request is loading, a Dismiss event does not close the activity
    private var suppressFinish = false

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    @Inject
    lateinit var googleAuthProvider: GoogleAuthProvider

    @Inject
    lateinit var facebookAuthProvider: FacebookAuthProvider


    /**
     * Used for both the Smart Lock read flow and the save flow; each flow returns through its own
     * launcher registered below.
     */
    @Inject
    lateinit var smartLockInteractor: SmartLockHelper

    // Receives the credentials picked from Smart Lock and signs in with them
    private val signInSmartLock =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            smartLockInteractor.handleSignInResult(result) { email, pass ->
                signInViewModel.onCredentialsSubmitted(email, pass)
            }
        }

    // Returns from the credential save flow
    private val genericSmartLock =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            authenticationViewModel.dismiss()
        }

    /**
     * Completes the loop started in onActivityResult: each value emitted by
     * rootSharedViewModel.activityResults is unpacked into request code, result code and data for
     * the Google provider, and observing with this activity as owner ties delivery to its
     * lifecycle.
     */
    private fun observeSignInRequests() {
        rootSharedViewModel.activityResults.observe(
            this,
            Observer { activityResult ->
                googleAuthProvider.onActivityResult(
                    activityResult.requestCode,
                    activityResult.resultCode,
                    activityResult.data
                )
            }
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AuthContent() }
        // Registered after setContent, still inside onCreate, so the observer is in place before
        // any Google sign-in can return a result.
        observeSignInRequests()

    }

    @Composable
    private fun AuthContent() {
        // The same controller is passed to every collector, so events from any view model can
        // switch routes.
        val navController = rememberNavController()
        // The collector is launched in lifecycleScope rather than the effect's scope, so it
        // follows the activity lifecycle; repeatOnLifecycle stops collecting when the activity is
        // stopped and restarts on the next start.
        LaunchedEffect(Unit) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    authActionCollector(navController)
                }
            }
        }
        JoraTheme {
            // The start route is read from activityViewModel when the graph is built.
            NavHost(
                navController = navController, startDestination = activityViewModel.startScreen
            ) {
                composable(AuthDestination.SocialSignInOption.value ) {
                    // The prompt is tracked as shown while it is on screen and as closed when it
                    // leaves.
                    DisposableEffect(Unit) {
                        authenticationViewModel.onSecondaryAction()
                        onDispose { authenticationViewModel.onPrimaryAction() }
                    }
                    AuthScreen(state = authenticationViewModel.getUiState())
                }
                composable(AuthDestination.SignUpOption.value) {
                    SignUpEntry(navController)
                }
                composable(AuthDestination.LoginOption.value) {
                    SignInEntry(navController)
                }
            }
        }
    }

    /**
     * Suspends until its scope is cancelled; each value from authenticationViewModel.state is
     * dispatched as an AuthEvent.
     */
    private suspend fun authActionCollector(navController: NavHostController) {
        authenticationViewModel.state.collect { action ->
            handleAuthEvent(action, navController)
        }
    }

    @Composable
    private fun SignUpEntry(navController: NavHostController) {
        // Unlike the activity-level collector, this uses the effect's own scope, so collection
        // ends when the sign-up route leaves composition; repeatOnLifecycle still uses the
        // activity's lifecycle.
        LaunchedEffect(Unit) {
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    signUpViewModel.events.collect { event ->
                        handleAuthEvent(event, navController)
                    }
                }
            }
        }
        val state = signUpViewModel.viewState
        AuthViewScreenWithTracking(
            onCreate = { signUpViewModel.trackSignUpStarted() },
            onDestroy = { signUpViewModel.onScreenClosed() },
            state = state
        )
    }

    @Composable
    private fun SignInEntry(navController: NavHostController) {
        // launch returns at once, so requestSignIn runs right after the collector starts, once
        // each time this route enters composition. Picked credentials come back through
        // signInSmartLock into signInViewModel, whose eventFlow is already being collected.
        LaunchedEffect(Unit) {
            launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    signInViewModel.eventFlow.collect { event ->
                        handleAuthEvent(event, navController)
                    }
                }
            }
            smartLockInteractor.requestSignIn(signInSmartLock)
        }
        val state = signInViewModel.state
        AuthViewScreenWithTracking(
            onCreate = { signInViewModel.trackScreenView() },
            onDestroy = { signInViewModel.trackSignInOutcome() },
            state = state
        )
    }

    /**
     * Single dispatcher for events from all three view models; any event type not matched below is
     * ignored.
     */
    private fun handleAuthEvent(
        event: AuthEvent,
        navController: NavController
    ) {
        when (event) {
            is AuthEvent.OpenUrl -> chromeTabManager.openInExternalBrowser(event.url)
            is AuthEvent.SignUp -> navController.navigate(AuthDestination.SignUpOption.value) {
                // Pops entries up to and including the route popUpDestination gives, so back does
                // not return to them; for example, if it names the login route while login is
                // shown, the stack becomes just sign-up.
                popUpTo(popUpDestination(navController)) {
                    inclusive = true
                }
            }
            is AuthEvent.SignIn -> navController.navigate(AuthDestination.LoginOption.value) {
                popUpTo(popUpDestination(navController)) {
                    inclusive = true
                }
            }
            // Dismiss events are ignored while a request is loading. The most recent Loading
            // value wins.
            AuthEvent.Dismiss -> if (!suppressFinish) finish()
            is AuthEvent.Loading -> {
                // For example, Loading(true) followed by Dismiss leaves the activity open, while a
                // later Loading(false) lets the next Dismiss finish it.
                suppressFinish = event.isLoading
            }
            // The Google result comes back through onActivityResult and the observer in
            // observeSignInRequests.
            AuthEvent.GoogleSignIn -> googleAuthProvider.launchSignIn()
            AuthEvent.FacebookSignIn -> facebookAuthProvider.logInWithEmail()
            is AuthEvent.SmartLockSave -> {
                // The OK result is set before saving, so the caller receives it when a later
                // Dismiss finishes the activity. Both the save flow's result launcher and the
                // lambda passed here end by calling authenticationViewModel.dismiss().
                setResult(RESULT_OK)
                smartLockInteractor.saveCredentials(
                    event.email, event.password, genericSmartLock, {
                        authenticationViewModel.dismiss()
                    })
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are handed to the shared view model rather than handled here; the observer
        // registered in onCreate routes them to the Google provider.
        rootSharedViewModel.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        onActivityPaused(this)
    }

    companion object {

        /**
         * The intent carries a config built from a RequestAuthEvent for the screen and reason. For
         * example, reason SignIn sets the startScreen extra to the login route, and reasons other
         * than the three listed add no startScreen extra.
         */
        fun createIntent(
            context: Context, fromScreen: Screen, reason: RequestAuthReason
        ): Intent {
            val requested = RequestAuthEvent(fromScreen, reason, true)
            val config = AuthInterimConfig(requested)
            return Intent(context, AuthenticationActivityCompose::class.java).apply {
                putExtra("configKey", config)
                when (reason) {
                    RequestAuthReason.SignUp -> putExtra("startScreen", AuthDestination.SignUpOption.value)
                    RequestAuthReason.SignIn -> putExtra("startScreen", AuthDestination.LoginOption.value)
                    RequestAuthReason.SocialSignIn -> putExtra("startScreen", AuthDestination.SocialSignInOption.value)
                    else-> {}
                }
            }
        }
    }

}
