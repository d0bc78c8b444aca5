/*
 * Shows the user's profile as a Compose screen inside a Hilt-injected fragment, passing the view
 * model's UI state and snackbar messages straight to the screen. A screen view is recorded each
 * time the fragment resumes.
 */
package com.dorvodex.android.features.myprofile.presentation

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.dorvodex.android.analytics.behaviour.trackScreenView
import com.dorvodex.android.ng.domain.Screen
import myprofile.ui.ViewProfileScreen
import app.theme.JoraTheme
import tracking.ScreenProvider

@AndroidEntryPoint(Fragment::class)
class ViewProfileFragment : Hilt_ViewProfileFragment(), ScreenProvider {
    companion object {
        /**
         * The flag goes into the arguments bundle, which Android restores when it recreates the
         * fragment.
         */
        fun newInstance(profileUpdatedSuccessfully: Boolean) = ViewProfileFragment().apply {
            arguments = Bundle().apply {
                putBoolean("profile_updated_successfully", profileUpdatedSuccessfully)
            }
        }
    }

    /**
     * Scoped to this fragment, so the same view model outlives configuration changes.
     */
    private val viewModel by viewModels<ViewProfileViewModel>()
    override val screen = Screen.ViewProfile

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle rather than the fragment, because a
            // fragment on the back stack keeps living after its view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                JoraTheme {
                    ViewProfileScreen(
                        state = viewModel.uiState,
                        snackBarMessage = viewModel.snackBarMessage
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, so coming back from another screen counts as a new view.
        trackScreenView(ViewProfileFragment::class.java, screen, true)
    }
}
