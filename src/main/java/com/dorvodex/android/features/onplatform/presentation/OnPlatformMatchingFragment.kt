/*
 * Shows the on-platform matching Compose screen and turns one-off effects from
 * OnPlatformMatchingViewModel into navigation. The view model supplies the UI state, source page
 * and screen, and it also serves as the screen's callbacks object, so user actions in the UI go
 * straight to it. The view model answers with effects, which this fragment collects and turns into
 * activity launches for sign-in, sign-up, search, job detail or profile creation. Profile creation
 * goes through an activity-result launcher, and only a successful result is reported back through
 * onProfileChanged.
 */
package com.dorvodex.android.features.onplatform.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.myprofile.presentation.CreateEditProfileActivity
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.AndroidEntryPoint
import matching.OnPlatformMatchingScreen
import theme.Surface
import authentication.AuthFlow
import kotlinx.coroutines.launch
import java.time.Clock
import javax.inject.Inject

@AndroidEntryPoint
class OnPlatformMatchingFragment : Hilt_OnPlatformMatchingFragment() {

    /**
     * Scoped to the fragment through viewModels, so the same instance survives recreation of the
     * view.
     */
    private val viewModel by viewModels<OnPlatformMatchingViewModel>()

    /**
     * Hilt injects this when the fragment attaches, which is before onCreateView reads it for the
     * screen.
     */
    @Inject
    lateinit var clock: Clock

    /**
     * This is registered in a property initializer so that it exists before the fragment starts,
     * as activity-result registration requires. Any result other than Success is ignored.
     */
    private val profileLauncher =
        registerForActivityResult(CreateEditProfileActivity.CreateEditProfileContract()) { result ->
            when (result) {
                is CreateEditProfileActivity.Result.Success -> viewModel.onProfileChanged()
                else -> {}
            }
        }

    /**
     * Sign-in and sign-up use the same intent builder and differ only in the authentication mode.
     * Both pass the view model's screen as the source.
     */
    private fun handleEffect(effect: OnPlatformMatchingEffects) {
        when (effect) {
            is OnPlatformMatchingEffects.SignIn -> startActivity(
                AuthenticationActivityCompose.createIntent(
                    requireContext(),
                    viewModel.screen,
                    AuthFlow.AuthenticationMode.SignIn,
                ),
            )
            is OnPlatformMatchingEffects.SignUp -> startActivity(
                AuthenticationActivityCompose.createIntent(
                    requireContext(),
                    viewModel.screen,
                    AuthFlow.AuthenticationMode.SignUp,
                ),
            )
            is OnPlatformMatchingEffects.CreateProfile -> profileLauncher.launch(
                CreateEditProfileActivity.Args(),
            )
            is OnPlatformMatchingEffects.Search -> startActivity(
                SearchActivity.createIntent(
                    context = requireContext(),
                    screen = Screen.Container,
                ),
            )
            is OnPlatformMatchingEffects.JobDetail -> JobDetailActivity.start(
                context = requireContext(),
                jobId = effect.jobId,
                suppliedJobTitle = effect.jobTitle,
                suppliedCompanyName = effect.companyName,
                suppliedGeneralLocation = effect.location,
                sourcePage = SourcePage.OnPlatformMatches,
                source = viewModel.screen,
                adInformation = effect.adInfo,
                trackingParameters = effect.trackingParams,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Effects are collected in the fragment's lifecycleScope, which is cancelled only when the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            viewModel.effects.collect { handleEffect(it) }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // The composition is disposed when the view's lifecycle owner is destroyed, so the
                // Compose tree follows the view rather than the fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
                Surface {
                    // The view model is passed both for state and as callbacks, and its onError
                    // receives errors the screen reports. The injected clock is handed to the
                    // screen unchanged.
                    OnPlatformMatchingScreen(
                        uiState = viewModel.uiState,
                        callbacks = viewModel,
                        sourcePage = viewModel.sourcePage,
                        clock = clock,
                        onError = viewModel::onError,
                    )
                }
            }
        }
    }
}
