/*
 * Runs the onboarding flow as a Compose screen and connects its four view models to platform
 * launchers and sign-in providers. The root view model handles back presses, page changes,
 * tracking and snackbar messages, the keyword and location view models hold the search inputs, and
 * the auth view model emits sign-in effects. Screen events from the root, keyword and location
 * view models are merged into one flow for the screen. Auth effects are collected only while the
 * activity is at least started. Results from the country selector, Google sign-in and sign-up
 * launchers go back into the view models or providers, and launching a search reads the current
 * inputs, opens the search screen and finishes onboarding.
 */
package com.dorvodex.android.features.onboarding.presentation

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.auth.RequestAuthEvent
import app.myjobs.ui.FacebookAuthProvider
import app.myjobs.ui.GoogleAuthProvider
import app.browser.BrowserLauncher
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.features.auth.presentation.event.AuthEvent
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Country
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.AndroidEntryPoint
import app.events.FireSearchEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import location.LocationResult2
import onboarding2.OnBoardingScreen
import app.jobs2.SearchParams
import app.theme.JoraTheme
import ui.KeyboardUtils
import app.search.domain.UserRepository

@AndroidEntryPoint(AppCompatActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity() {
    private val rootViewModel: OnBoardingRootViewModel by viewModels()
    private val authViewModel: OnBoardingAuthViewModel by viewModels()
    private val searchKeywordsViewModel: SearchKeywordsViewModel by viewModels()
    private val searchLocationViewModel: SearchLocationViewModel by viewModels()

    @Inject
    lateinit var googleAuthProvider: GoogleAuthProvider

    @Inject
    lateinit var facebookAuthProvider: FacebookAuthProvider

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Enabled from creation, so every back press goes to the root view model first; on the first
     * page the onboarding then finishes.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (rootViewModel.onBackPressed()) finish()
        }
    }

    /**
     * The launchers are registered as property initializers, so registration happens before the
     * activity starts, which registerForActivityResult requires. A null selection, such as a
     * dismissed selector, is ignored.
     */
    private val countrySelectorLauncher =
        registerForActivityResult(CountrySelectorActivity.CountrySelectorContract()) { countrySelected ->
            countrySelected?.let { onCountrySelected(it) }
        }

    /**
     * The raw result is handed to the Google provider, whose launchSignIn is given this launcher
     * in handleEffect.
     */
    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onGoogleSignInResult(it)
        }

    /**
     * Only RESULT_OK shows the confirmation message. Cancelled or other result codes do nothing.
     */
    private val signUpLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onSignUpResult(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is added without a lifecycle owner, so it stays registered for the whole
        // life of the activity.
        onBackPressedDispatcher.addCallback(backPressCallback)

        setContent {
            JoraTheme {
                OnBoardingScreen(
                    authViewState = authViewModel.authState,
                    searchKeywordsViewState = searchKeywordsViewModel.uiState,
                    searchLocationViewState = searchLocationViewModel.locationState,
                    onPageChangeListener = ::onPageChangeListener,
                    onBoardingEvent = merge(
                        rootViewModel.screenEvents,
                        searchKeywordsViewModel.screenEvents,
                        searchLocationViewModel.events
                    ),
                    onCountryChangeClicked = ::launchCountrySelector,
                    jobTitle = searchKeywordsViewModel.keywordText,
                    typicalLocation = searchKeywordsViewModel.lastKeyword,
                    launchSearchResults = ::launchSearchResults,
                    onLocationUpdateReceived = ::onLocationUpdateReceived,
                    errorEvent = rootViewModel.snackBarMessage
                )
            }
        }

        // flowWithLifecycle stops collecting when the activity drops below STARTED and restarts on
        // return. Effects that open activities or tabs therefore run only while the activity is
        // visible.
        lifecycleScope.launch {
            authViewModel.authOptions
                .flowWithLifecycle(lifecycle, minActiveState = Lifecycle.State.STARTED)
                .collect { handleEffect(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Hiding the keyboard here also covers leaving for the selector, sign-in or search
        // screens.
        KeyboardUtils.hideKeyboard(this)
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, so returning from the country selector or sign-in counts
        // again.
        rootViewModel.onScreenTracked(OnBoardingActivity::class.java.simpleName)
        rootViewModel.onSessionTracked()
    }

    private fun onCountrySelected(countrySiteId: String) {
        // An unknown site id yields null and leaves all three view models unchanged. Otherwise the
        // snackbar, keywords and location are updated together so they stay on the same country.
        Country.Manager.forSiteId(countrySiteId)?.let {
            rootViewModel.showCountryChanged(it)
            searchKeywordsViewModel.onCountryChanged(it)
            searchLocationViewModel.onCountrySelected(it)
        }
    }

    private fun onGoogleSignInResult(result: ActivityResult) {
        googleAuthProvider.onActivityResultContractCallback(result)
    }

    private fun onSignUpResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            rootViewModel.showConfirmationSent()
        }
    }

    private fun handleEffect(event: AuthEvent){
        // SignIn starts authentication without waiting for a result, while SignUp goes through
        // signUpLauncher so that a successful sign-up can show the confirmation. Any other event
        // is ignored.
        when(event){
            AuthEvent.FacebookSignIn -> facebookAuthProvider.logInWithEmail()
            AuthEvent.GoogleSignIn -> googleAuthProvider.launchSignIn(googleSignInLauncher)
            is AuthEvent.OpenUrl -> chromeTabManager.openWithCustomTab(event.url)
            is AuthEvent.SignIn -> {
                val intent = AuthenticationActivityCompose.createIntent(this, Screen.OnBoardingAccount, RequestAuthEvent.RequestAuthReason.SignIn)
                startActivity(intent)
            }
            is AuthEvent.SignUp -> {
                val intent = AuthenticationActivityCompose.createIntent(this, Screen.OnBoardingAccount, RequestAuthEvent.RequestAuthReason.SignUp)
                signUpLauncher.launch(intent)
            }
            else -> Unit
        }
    }

    // Country Selection
    private fun launchCountrySelector() {
        // The root view model is notified before the selector opens, and the selection arrives
        // later through countrySelectorLauncher.
        rootViewModel.onScreenShown()
        countrySelectorLauncher.launch(CountrySelectorActivity.CountrySelectorContract.CountrySelectorFilter.ALL)
    }

    // Search
    private fun launchSearchResults() {
        KeyboardUtils.hideKeyboard(this)
        // The keyword and location are read at the moment of the tap, not captured when the screen
        // was built.
        val text = searchKeywordsViewModel.keywordText
        val params = SearchParams(
            siteId = userRepository.getSiteId(),
            keywords = text,
            location = searchLocationViewModel.keyword
        )
        val searchParams = FireSearchEvent(searchParams = params, sourcePage = SourcePage.OnBoarding)
        val searchIntent = SearchActivity.createIntentFromEvent(
            this, searchParams
        )
        startActivity(searchIntent)
        // The location search is cleared only after the search screen is started. finish then
        // removes onboarding, so back from search does not return here.
        searchLocationViewModel.clearSearch()
        finish()
    }

    private fun onLocationUpdateReceived(address: LocationResult2) {
        when(address){
            is LocationResult2.Available -> searchLocationViewModel.onLocationUpdated(address.address)
            // Unavailable shows the root error message, while any other result is ignored.
            LocationResult2.Unavailable -> rootViewModel.showErrorMessage()
            else -> Unit
        }
    }

    private fun onPageChangeListener(page: Int){
        // Each page change records the new page and hides the keyboard. It is then tracked under
        // the same activity name as onResume, so every page counts as a screen view.
        rootViewModel.onPageChanged(page)
        KeyboardUtils.hideKeyboard(this)
        rootViewModel.onScreenTracked(OnBoardingActivity::class.java.simpleName)
    }
}
