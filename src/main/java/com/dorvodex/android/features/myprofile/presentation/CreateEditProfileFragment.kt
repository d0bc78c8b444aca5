package com.dorvodex.android.features.myprofile.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.theme.JoraTheme
import com.dorvodex.android.analytics.behaviour.ScreenViewTracking
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.presentation.myprofile.MyProfileFragmentContainer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import myprofile.ui.CreateEditProfileScreen
import tracking.ScreenProvider

/**
 * The profile form of the Profile tab, for creating a profile (Screen.CreateProfile) or editing
 * it (Screen.EditProfile). A saved form opens the profile in MyProfileFragmentContainer.
 */
@AndroidEntryPoint(Fragment::class)
class CreateEditProfileFragment : Hilt_CreateEditProfileFragment(), ScreenProvider {

    companion object {
        /**
         * The screen goes into the arguments, so the form survives the fragment being recreated.
         */
        fun newInstance(screen: Screen) = CreateEditProfileFragment().apply {
            arguments = bundleOf(CreateEditProfileViewModel.ARG_SCREEN to screen)
        }
    }

    private val viewModel: CreateEditProfileViewModel by viewModels()

    override val screen: Screen
        get() = BundleCompat.getParcelable(requireArguments(), CreateEditProfileViewModel.ARG_SCREEN, Screen::class.java)
            ?: Screen.CreateProfile

    /**
     * Registered as a property, so it exists before the fragment is started. A cancelled pick or
     * a result without a Uri is ignored.
     */
    private val documentPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.data?.let { viewModel.onResumeSelected(it) }
            }
        }

    private fun getParentContainer(): MyProfileFragmentContainer =
        parentFragment as MyProfileFragmentContainer

    private fun handleEvent(event: ViewProfileEvent) {
        when (event) {
            is ViewProfileEvent.ShowProfile -> getParentContainer().showProfile(event.profileUpdated)
            ViewProfileEvent.Refresh -> getParentContainer().showProfile(false)
            ViewProfileEvent.SelectFile -> documentPicker.launch(
                Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    // The broad type is narrowed by EXTRA_MIME_TYPES to PDF and Word files.
                    type = "*/*"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    putExtra(
                        Intent.EXTRA_MIME_TYPES,
                        arrayOf(
                            "application/pdf",
                            "application/msword",
                            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        ),
                    )
                }
            )
            // Cancel leaves the form without saving.
            ViewProfileEvent.Loading -> getParentContainer().popChildStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposed with the view, because the fragment outlives its view on the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
        setContent {
            JoraTheme {
                CreateEditProfileScreen(viewModel.state, screen)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are handled only while the view is started, so no navigation happens while the
        // fragment is in the background.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect(::handleEvent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ScreenViewTracking.trackScreenView(javaClass, screen, true)
    }
}
