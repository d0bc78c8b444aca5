/*
 * Shows a full-screen consent dialog that cannot be cancelled. Its legal text is built from the
 * user's country, and any link in it opens in a custom tab. The accept button tells the
 * activity-scoped RouterViewModel and then dismisses the dialog. A screen view is tracked on each
 * resume.
 */
package com.dorvodex.android.features.privacy.gdpr.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import app.browser.BrowserLauncher
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking.trackScreenView
import com.dorvodex.android.features.splash.presentation.RouterViewModel
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.activities.runIfNotStateSaved
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.GdprBinding
import javax.inject.Inject
import legal.LegalTextView
import app.search.domain.UserRepository

@AndroidEntryPoint(DialogFragment::class)
class GdprFragment : Hilt_GdprFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Reading binding outside that window
     * throws.
     */
    private var _binding: GdprBinding? = null
    private val binding: GdprBinding get() = _binding!!

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    /**
     * Shared with the host activity, so accepting reaches the router instance that the activity
     * itself uses.
     */
    private val viewModel: RouterViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Jora_FullscreenDialog)
        // Back presses and outside taps cannot close the dialog, so the accept button is the only
        // way out.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GdprBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment does not hold on to the destroyed view hierarchy.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the dialog records another screen view.
        trackScreenView(Screen.GdprConsent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val country = userRepository.getCountry()

        LegalTextView(
            country,
            binding.gdprMessageText,
            R.string.tap_agree_to_accept_tnc
        ) {
            chromeTabManager.openWithCustomTab(it)
        }

        binding.acceptGdprButton.setOnClickListener {
            viewModel.onGdprAccepted()
            // The router is told first, and only then is the dialog closed.
            dismiss()
        }
    }

    companion object {
        fun create(activity: FragmentActivity): GdprFragment? {
            val className = GdprFragment::class.java.name
            // The dialog is shown only through runIfNotStateSaved, and the class name is its
            // fragment manager tag.
            return activity.runIfNotStateSaved {
                val fragment = GdprFragment()
                fragment.show(activity.supportFragmentManager, className)
                fragment
            }
        }
    }
}
