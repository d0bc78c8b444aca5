/*
 * Hosts the my-jobs screen as a Compose view inside a fragment and turns navigation events from
 * three view models into activity starts, browser tabs, sign-in flows or a bottom-tab change. The
 * fragment-scoped view models live as long as the fragment, while the activity-scoped one relays
 * activity results to the Google sign-in provider. Events are collected only while the view is at
 * least STARTED, and reminders are fetched again on every resume.
 */
package com.dorvodex.android.features.myjobs.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.features.auth.presentation.AuthenticationActivityCompose
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.myjobs.presentation.viewmodel.AppliedJobsViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.MyJobsViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.ReminderViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.myjobs.presentation.viewmodel.SavedJobsViewModel
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.sgjobsdb.R
import app.auth.RequestAuthEvent.RequestAuthReason
import app.browser.BrowserLauncher
import app.jobs.ui.NavEvent
import app.jobs2.SearchParams
import app.myjobs.domain.MyJobsTab
import app.myjobs.ui.FacebookAuthProvider
import app.myjobs.ui.GoogleAuthProvider
import app.myjobs.ui.MyJobsComposables
import theme.Theme
import search2.SearchInputs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class MyJobsFragment : Hilt_MyJobsFragment() {

    @Inject lateinit var googleAuthProvider: GoogleAuthProvider
    @Inject lateinit var facebookAuthProvider: FacebookAuthProvider

    private val myJobsViewModel: MyJobsViewModel by viewModels()
    private val savedViewModel: SavedJobsViewModel by viewModels()
    private val appliedViewModel: AppliedJobsViewModel by viewModels()
    private val reminderViewModel: ReminderViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so results the activity posts here reach this fragment
     * through the shared instance.
     */
    private val rootSharedViewModel: RootSharedViewModel by activityViewModels()

    @Inject lateinit var chromeTabManager: BrowserLauncher

    /**
     * Lets outside callers change the tab by forwarding to the my-jobs view model.
     */
    fun selectTab(tab: MyJobsTab) = myJobsViewModel.switchTab(tab)

    private fun handleEvent(event: NavEvent) {
        // Each event maps to one action; because events are collected only while the view is
        // STARTED, requireContext and requireActivity run while the fragment is attached.
        when (event) {
            is NavEvent.OpenJobDetail -> {
                // Passes empty search params and context, so the detail screen gets no search
                // state from here, while the source page comes from the my-jobs view model.
                JobDetailActivity.startDetailActivity(
                    requireContext(),
                    event.jobId,
                    event.jobLink,
                    event.siteId,
                    event.overrideSponsored,
                    myJobsViewModel.getSourcePage(),
                    SearchInputs(SearchParams.empty, SearchContext.EMPTY),
                )
            }
            is NavEvent.OpenUri -> chromeTabManager.openWithCustomTab(event.uri)
            is NavEvent.SignIn -> startActivity(
                AuthenticationActivityCompose.createIntent(requireContext(), event.screen, RequestAuthReason.SignIn),
            )
            is NavEvent.SignUp -> startActivity(
                AuthenticationActivityCompose.createIntent(requireContext(), event.screen, RequestAuthReason.SignUp),
            )
            // Looks up the activity's bottom navigation by id; the safe call makes this a no-op
            // when the view is absent, otherwise the dashboard item is selected.
            NavEvent.Close -> requireActivity()
                .findViewById<BottomNavigationView>(R.id.navigation)
                ?.setSelectedItemId(R.id.navigation_dashboard)
            // Back and Dismiss do not navigate; they start the Facebook email login and the Google
            // sign-in through the injected providers.
            NavEvent.Back -> facebookAuthProvider.logInWithEmail()
            NavEvent.Dismiss -> googleAuthProvider.launchSignIn()
            NavEvent.Home -> startActivity(HelpActivity.createIntent(requireContext()))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Ties disposal of the composition to the view lifecycle, so it is released when
                // the view is destroyed.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner),
                )
                Theme(content = MyJobsComposables.snackbarLambda)
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so the reminders are refreshed whenever the screen comes back into
        // view.
        reminderViewModel.fetchAllReminders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with the view lifecycle owner drops this observer when the view is destroyed.
        rootSharedViewModel.activityResults.observe(viewLifecycleOwner) {
            googleAuthProvider.onActivityResult(it.requestCode, it.resultCode, it.data)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The collection is cancelled when the view stops and restarted when it starts again,
            // and merge handles events from the three flows in the order they arrive.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                merge(savedViewModel.events, appliedViewModel.events, myJobsViewModel.events)
                    .collect { handleEvent(it) }
            }
        }
    }
}
