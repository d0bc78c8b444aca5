/*
 * Shows the PDPA consent screen as a full-screen dialog that cannot be cancelled, built with
 * Compose around PdpaInterstitialViewModel. The view model emits effects, and dispatchEffect turns
 * each one into an action: it either opens a link in a custom tab, or tells the activity-scoped
 * RouterViewModel that consent was given and then closes the dialog. A screen view is tracked on
 * every resume. Callers open the dialog through show(), which wraps the transaction in
 * runIfNotStateSaved.
 */
package com.dorvodex.android.features.privacy.pdpa.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import app.presentation.observeEffects
import app.theme.JoraTheme
import app.browser.BrowserLauncher
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking.trackScreenView
import com.dorvodex.android.features.privacy.pdpa.presentation.PdpaInterstitialViewModel.Effect
import com.dorvodex.android.features.splash.presentation.RouterViewModel
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.activities.runIfNotStateSaved
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import pdpa.compose.PdpaScreenView

@AndroidEntryPoint(DialogFragment::class)
class PdpaFragment : Hilt_PdpaFragment() {
    /**
     * Shared with the hosting activity, so the router sees the acceptance after this dialog is
     * gone.
     */
    private val routerViewModel by activityViewModels<RouterViewModel>()
    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    private fun dispatchEffect(ef: Effect) {
        when (ef) {
            // The router is told about the acceptance before dismiss(). This Dismiss effect is the
            // only way the code closes the dialog.
            Effect.Dismiss -> {
                routerViewModel.onPdpaAccepted()
                dismiss()
            }
            is Effect.OpenUrl -> {
                chromeTabManager.openUrlWithCustomTab(ef.url)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Jora_FullscreenDialog)
        // Back presses and outside taps are ignored, so the user must accept to proceed.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the fragment's view lifecycle, not to the window
        // detaching.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            // Taken inside setContent, so recompositions reuse the same instance rather than
            // creating a new one.
            val model: PdpaInterstitialViewModel = viewModel()
            // Collection is bound to the view lifecycle, so effects are handled only while that
            // lifecycle is active.
            observeEffects(viewLifecycleOwner.lifecycle, model.effects) { dispatchEffect(it) }
            JoraTheme {
                PdpaScreenView(model)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreenView(Screen.PdpaConsent)
    }

    companion object {
        fun show(activity: FragmentActivity) = activity.runIfNotStateSaved {
            // The class name serves as a stable fragment tag.
            val tag = PdpaFragment::class.java.name
            PdpaFragment().apply { show(activity.supportFragmentManager, tag) }
        }
    }
}
