/*
 * Hosts the delete-account Compose screen in a Hilt-injected fragment, drawing DeleteAccountScreen
 * with the fragment's DeleteAccountViewModel inside AppTheme. It reports a screen view on each
 * resume. Once the view exists, it observes the view model's effects and closes the screen through
 * back navigation when CloseScreen arrives.
 */
package com.dorvodex.android.features.deleteaccount.presentation

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import theme.AppTheme
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen
import deleteaccount.view.DeleteAccountScreen
import tracking.ScreenProvider

@AndroidEntryPoint(Fragment::class)
class DeleteAccountFragment : Hilt_DeleteAccountFragment(), ScreenProvider {

    override val screen = Screen.DeleteAccount

    private val viewModel: DeleteAccountViewModel by viewModels()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen logs another view.
        ScreenViewTracking.trackScreenView(javaClass, screen, true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Tying disposal to the view lifecycle frees the composition when the fragment's view
            // is destroyed, even if the fragment itself lives on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AppTheme {
                    DeleteAccountScreen(model = viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed.
        viewModel.effect.observe(viewLifecycleOwner) { effect ->
            when (effect) {
                DeleteAccountViewModel.Effect.CloseScreen -> requireActivity().onBackPressed()
            }
        }
    }
}
