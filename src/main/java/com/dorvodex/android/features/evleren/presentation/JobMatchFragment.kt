/*
 * Hosts a Compose screen of matched jobs inside a fragment and acts on one-off events from two
 * view models. The match view model emits JobListEvent values. These either pass matched job items
 * to the job list view model or open search. The job list view model emits UiEvent values that
 * open job details, show a sign-in dialog or launch profile creation. A job id returned from
 * profile creation is passed back to the job list view model as an apply, and both event streams
 * are collected only while the view is at least STARTED.
 */
package com.dorvodex.android.features.evleren.presentation

import androidx.fragment.app.Fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.theme.AppTheme
import com.dorvodex.android.features.auth.presentation.AuthInterimDialogFragmentCompose
import com.dorvodex.android.features.common.presentation.viewmodel.UiEvent
import com.dorvodex.android.features.common.presentation.viewmodel.JobListViewModel
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.evleren.presentation.viewmodel.JobListEvent
import com.dorvodex.android.features.evleren.presentation.viewmodel.JobMatchViewModel
import com.dorvodex.android.features.valdatia.presentation.ValdaTiaActivity
import com.dorvodex.android.features.valdatia.presentation.ValdaTiaParams
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import dagger.hilt.android.AndroidEntryPoint
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.launch
import evleren.view.EvleRenScreen

@AndroidEntryPoint(Fragment::class)
class JobMatchFragment : Hilt_JobMatchFragment() {
    private val jobMatchViewModel: JobMatchViewModel by viewModels()
    private val jobListViewModel: JobListViewModel by viewModels()
    /**
     * The launcher is registered while the fragment is being constructed, because the Activity
     * Result API requires registration before the fragment reaches CREATED. Its result goes to
     * onProfileApplied.
     */
    private val valdaTiaLauncher: ActivityResultLauncher<ValdaTiaParams> =
        registerForActivityResult(ValdaTiaActivity.ApplyPendingResultContract(), ::onProfileApplied)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is tied to the view lifecycle rather than the fragment, so it is
            // disposed when the view is destroyed even if the fragment instance survives, for
            // example on the back stack.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                AppTheme {
                    // The screen gets state flows, the job list view model for card callbacks, and
                    // the injected clock. The clock can be read here because Hilt injects fragment
                    // fields in onAttach, before onCreateView runs.
                    EvleRenScreen(
                        jobMatchViewModel.uiState,
                        jobListViewModel.jobItems,
                        jobListViewModel.message,
                        jobListViewModel,
                        jobListViewModel::trackScreenView,
                        clock
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each collector is launched in the view lifecycle scope, so it is cancelled when the view
        // is destroyed. flowWithLifecycle also stops collection below STARTED, so no activity or
        // dialog is started while the screen is not visible.
        viewLifecycleOwner.lifecycleScope.launch {
            jobMatchViewModel.getResults()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleJobMatchEffects)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            jobListViewModel.actionFlow
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::handleJobCardEffects)
        }
    }

    /**
     * Every branch builds its navigation from the event's own fields and tags it with
     * SourcePage.LocalJobMatches or Screen.EvleRenMatches, so screens opened from here report this
     * screen as their origin.
     */
    private fun handleJobCardEffects(event: UiEvent) {
        when (event) {
            is UiEvent.OpenJobDetails -> {
                JobDetailActivity.startDetailActivity(
                    context = requireContext(),
                    jobId = event.jobId,
                    jobLink = event.jobLink,
                    siteId = event.siteId,
                    isOverrideSponsored = event.overrideSponsored,
                    sourcePage = SourcePage.LocalJobMatches,
                    searchInput = event.searchInput
                )
            }
            is UiEvent.Authenticate -> {
                val dialog = AuthInterimDialogFragmentCompose.newInstance(
                    fromScreen = Screen.EvleRenMatches,
                    reason = event.reason
                )
                // The dialog's class name is used as the fragment tag, so the dialog can be found
                // by that tag in the parent fragment manager.
                dialog.show(parentFragmentManager, AuthInterimDialogFragmentCompose::class.java.name)
            }
            is UiEvent.CreateProfile -> {
                // profileCreateOnly is set to true for this launch, and any job id returned
                // through the contract comes back in onProfileApplied.
                valdaTiaLauncher.launch(
                    ValdaTiaParams(
                        jobId = event.jobId,
                        jobTitle = event.jobTitle,
                        employer = event.employer,
                        jobLocation = event.location,
                        isSponsored = event.isSponsored,
                        jobCountryCode = event.countryCode,
                        sourcePage = SourcePage.LocalJobMatches,
                        trackingParams = event.trackingParams,
                        searchInputs = event.searchInputs,
                        profileCreateOnly = true
                    )
                )
            }
        }
    }

    private fun handleJobMatchEffects(event: JobListEvent) {
        when (event) {
            is JobListEvent.LoadMatchingJobs -> jobListViewModel.loadJobs(
                jobItems = event.jobListItems,
                sourcePage = event.sourcePage,
                screen = event.screen,
            )
            is JobListEvent.Clear -> {
                // A Clear event does not reset this screen in place; it starts the search activity
                // for Screen.Container.
                startActivity(SearchActivity.createIntent(requireContext(), Screen.Container))
            }
        }
    }

    /**
     * A null job id from the result contract is ignored, and any other id is passed to applyJob on
     * the job list view model.
     */
    private fun onProfileApplied(jobId: String?) {
        if (jobId != null) {
            jobListViewModel.applyJob(jobId)
        }
    }

    @Inject
    lateinit var clock: Clock

    companion object {
        /**
         * Takes no arguments; all data reaches the screen through the view models.
         */
        fun newInstance(): JobMatchFragment = JobMatchFragment()
    }
}
