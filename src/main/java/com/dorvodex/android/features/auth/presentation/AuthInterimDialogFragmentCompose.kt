/*
 * Shows an authentication dialog whose Compose content is drawn from the view model's UI state.
 * While the fragment is started, events from the view model's state flow are collected, and
 * handleEvent turns each one into a browser tab, the full-screen auth activity, a Google or
 * Facebook sign-in, or dismissal. The view model is told of creation and destruction through
 * onSecondaryAction and onPrimaryAction. Activity results shared through the activity-scoped view
 * model are passed on to the Google provider.
 */
package com.dorvodex.android.features.auth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import app.auth.RequestAuthEvent
import auth2.AuthScreen
import app.browser.BrowserLauncher
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.features.auth.presentation.viewmodel.AuthenticationViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.ng.domain.Screen
import dagger.hilt.android.AndroidEntryPoint
import app.eventbus.screenNameOf
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.Logger
import app.myjobs.ui.FacebookAuthProvider
import app.myjobs.ui.GoogleAuthProvider
import theme.AppTheme

@AndroidEntryPoint(DialogFragment::class)
class AuthInterimDialogFragmentCompose : Hilt_AuthInterimDialogFragmentCompose() {

    @Inject
    lateinit var facebookAuthProvider: FacebookAuthProvider

    @Inject
    lateinit var googleAuthProvider: GoogleAuthProvider

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    /**
     * Scoped to this fragment, while the shared view model below lives as long as the host
     * activity.
     */
    private val authenticationViewModel: AuthenticationViewModel by viewModels()

    private val rootSharedViewModel: RootSharedViewModel by activityViewModels()

    /**
     * Email sign-up and sign-in hand off to the full authentication activity, then close the
     * dialog. The Google and Facebook paths leave the dialog open, which keeps the observer in
     * onViewCreated alive to forward the Google result. Events without a branch are only logged.
     */
    private fun handleEvent(event: AuthEvent) {
        when (event) {
            is AuthEvent.OpenUrl -> chromeTabManager.openWithCustomTab(event.url)
            is AuthEvent.SignUp -> {
                startActivity(
                    AuthenticationActivityCompose.createIntent(
                        requireContext(),
                        event.from,
                        RequestAuthEvent.RequestAuthReason.SignUp
                    )
                )
                dismiss()
            }
            is AuthEvent.SignIn -> {
                startActivity(
                    AuthenticationActivityCompose.createIntent(
                        requireContext(),
                        event.from,
                        RequestAuthEvent.RequestAuthReason.SignIn
                    )
                )
                dismiss()
            }
            AuthEvent.GoogleSignIn -> googleAuthProvider.launchSignIn()
            AuthEvent.FacebookSignIn -> facebookAuthProvider.logInWithEmail()
            AuthEvent.Dismiss -> dismiss()
            else -> Logger.log("Unhandled event in ${this.screenNameOf()}: $event")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onPrimaryAction in onDestroy. Both also run when Android recreates the
        // fragment, for example on rotation.
        authenticationViewModel.onSecondaryAction()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                AppTheme {
                    val uiState = authenticationViewModel.getUiState()
                    AuthScreen(uiState)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        authenticationViewModel.onPrimaryAction()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background counts as a new screen view.
        ScreenViewTracking.trackScreenView(this::class.java, authenticationViewModel.config.screen, true)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is built, so the size is set here: full
        // width, with the height fitted to the content.
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forward activity results delivered to the host activity to the Google sign-in flow
        rootSharedViewModel.activityResults.observe(viewLifecycleOwner) { result ->
            googleAuthProvider.onActivityResult(result.requestCode, result.resultCode, result.data)
        }

        // Collection stops when the fragment drops below STARTED and restarts on the next start,
        // so no event is handled while the dialog is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                authenticationViewModel.state.collect { handleEvent(it) }
            }
        }
    }

    companion object {

        /**
         * The config goes in the arguments Bundle because Android restores arguments when it
         * recreates a fragment, and constructor parameters would be lost.
         */
        fun newInstance(
            fromScreen: Screen,
            reason: RequestAuthEvent.RequestAuthReason
        ): AuthInterimDialogFragmentCompose {
            val fragment = AuthInterimDialogFragmentCompose()
            val requestEvent = RequestAuthEvent(
                from = fromScreen,
                reason = reason,
                false
            )
            fragment.arguments = Bundle().apply {
                // Whatever reads the config back must use this same key.
                putParcelable("configKey", AuthInterimConfig(requestEvent))
            }
            return fragment
        }
    }
}
