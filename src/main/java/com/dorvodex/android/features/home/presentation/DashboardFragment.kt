/*
 * Renders a home-screen job list driven by ObroNixViewModel and turns its one-off JobListAction
 * events into activity launches, a dialog or a custom tab. Loading is always requested through the
 * view model. Resuming the screen, shared notification events, the retry button and the country
 * selector result each trigger reloadOnSearchChange, and scrolling near the end asks for further
 * pages. The binding is created in onCreateView and must exist before onViewCreated attaches click
 * handlers and observers to it. RootSharedViewModel is activity-scoped, so its pendingNotification
 * and notificationEvents are shared with other fragments in the same activity.
 */
package com.dorvodex.android.features.home.presentation

import obronix.adapter.ObroNixAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.BrowserLauncher
import com.dorvodex.android.analytics.SalesforceTracker
import com.dorvodex.android.analytics.behaviour.SalesforceEvent
import com.dorvodex.android.analytics.behaviour.putSalesForceSiteId
import com.dorvodex.android.features.auth.presentation.AuthInterimDialogFragmentCompose
import com.dorvodex.android.features.countryselector.presentation.CountrySelectorActivity
import com.dorvodex.android.features.jobdetail.presentation.JobDetailActivity
import com.dorvodex.android.features.myjobs.presentation.viewmodel.RootSharedViewModel
import com.dorvodex.android.features.searchresults.presentation.SearchActivity
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SearchContext
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.sgjobsdb.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DashboardBinding
import app.events.FireSearchEvent
import extensions.onClick
import java.time.Clock
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.jobs.state.JobListAction
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment
import app.jobs.state.FreshJobViewState
import app.jobs.state.SearchEvent
import impression.tracking.FreshJobViewAttributeNotifier
import unnamed.EndlessScrollListener

@AndroidEntryPoint(BaseNavigationFragment::class)
class DashboardFragment : Hilt_DashboardFragment() {
    override val screen: Screen = Screen.Home
    @Inject
    lateinit var salesforceTracker: SalesforceTracker

    @Inject
    lateinit var chromeTabManager: BrowserLauncher

    /**
     * Fragment-scoped, so the list state lives as long as this fragment, while the shared view
     * model below outlives it within the activity.
     */
    private val obroNixViewModel: ObroNixViewModel by viewModels()
    private val rootSharedViewModel: RootSharedViewModel by activityViewModels()

    private lateinit var binding: DashboardBinding
    /**
     * Lazy and held by the fragment rather than the view, so the same adapter instance and its
     * submitted list are reused if the view is recreated.
     */
    private val obroNixAdapter: ObroNixAdapter by lazy { ObroNixAdapter(obroNixViewModel) }

    /**
     * Registered during construction, as registerForActivityResult requires. The returned value is
     * ignored, and any return from the selector forces a new search.
     */
    private val countrySelectorLauncher =
        registerForActivityResult(CountrySelectorActivity.CountrySelectorContract()) {
            obroNixViewModel.reloadOnSearchChange(isNewSearch = true)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DashboardBinding.inflate(inflater, container, false)
        binding.homeRecentSearchRecyclerView.adapter = obroNixAdapter
        val lLayoutManager = LinearLayoutManager(requireContext())
        binding.homeRecentSearchRecyclerView.layoutManager = lLayoutManager
        // EndlessScrollListener supplies the page number, and each page request also passes
        // whatever notification is currently pending in the shared view model.
        binding.homeRecentSearchRecyclerView.addOnScrollListener(object : EndlessScrollListener(lLayoutManager) {
            override fun onLoadMore(currentPage: Int) {
                obroNixViewModel.loadPage(
                    currentPage,
                    pendingNotification = rootSharedViewModel.pendingNotification
                )
            }
        })
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        salesforceTracker.trackScreenView(
            SalesforceEvent.PageView(
                screen = Screen.Home,
                buildProperties = { putSalesForceSiteId() }
            )
        )
        // Runs on every resume, including the first one and each return from job detail or search,
        // and passes the pending notification along.
        obroNixViewModel.reloadOnSearchChange(pendingNotification = rootSharedViewModel.pendingNotification)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableObservers()
    }

    /**
     * Each event maps to at most one navigation. Any JobListAction not listed falls through to
     * Unit and is dropped silently.
     */
    private fun performNavigation(action: JobListAction) {
        when (action) {
            is JobListAction.OpenJobDetail -> {
                val activity = requireContext()
                JobDetailActivity.startDetailActivity(
                    activity,
                    action.jobId,
                    action.jobLink,
                    action.siteId,
                    action.overrideSponsored,
                    SourcePage.ObroNix,
                    trackingParams = action.trackingParams,
                )
            }
            is JobListAction.ExecuteSearch ->
                FireSearchEvent(
                    params = ContextedSearchParams(
                        action.searchParams,
                        SearchContext(sourcePage = SourcePage.RecentSearchOnHome)
                    )
                ).let { fireSearchEvent ->
                    SearchActivity.createIntentFromEvent(requireContext(), fireSearchEvent)
                }.also {
                    startActivity(it)
                }
            JobListAction.Refresh ->
                startActivity(
                    SearchActivity.createIntent(
                        requireContext(),
                        sourceScreen = Screen.Home
                    )
                )
            is JobListAction.Authenticate -> AuthInterimDialogFragmentCompose.newInstance(
                Screen.Home,
                action.reason
            )
                .show(parentFragmentManager, AuthInterimDialogFragmentCompose::class.java.name)
            is JobListAction.OpenUri ->
                chromeTabManager.openWithCustomTab(action.uri)
            // Close opens the country selector with the ALL filter. Its result reaches
            // countrySelectorLauncher, which then reloads with isNewSearch = true.
            JobListAction.Close ->
                countrySelectorLauncher.launch(
                    CountrySelectorActivity.CountrySelectorContract.CountrySelectorFilter.ALL
                )
            else -> Unit
        }
    }

    /**
     * The list is submitted before the panels are updated. Each panel is visible only for its own
     * state, so at most one shows, and any other state hides all three. For example,
     * CountryNotSupported shows only the country panel and formats the country name from its
     * resource id into the message.
     */
    private fun updateView(freshJobViewState: FreshJobViewState) {
        obroNixAdapter.submitList(freshJobViewState.freshJobListItems)
        with(freshJobViewState.viewState) {
            binding.freshJobLoading.visibility =
                if (this is SearchEvent.SearchCleared) View.VISIBLE else View.GONE

            binding.freshJobError.root.visibility =
                if (this is SearchEvent.SearchFailure.Generic) View.VISIBLE else View.GONE

            binding.countryNotSupportedError.root.visibility =
                if (this is SearchEvent.SearchFailure.CountryNotSupported) View.VISIBLE else View.GONE

            if (this is SearchEvent.SearchFailure.CountryNotSupported) {
                binding.countryNotSupportedError.countryNotSupportedMessage.text =
                    getString(
                        R.string.fresh_jobs_country_not_supported,
                        getString(this.countryNameResId),
                    )
            }
        }
    }

    /**
     * Called from onViewCreated after binding is set, because the click handlers and the notifier
     * reference binding views directly.
     */
    private fun enableObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on the next start. Each emitted
            // notification starts a new search with that notification.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                rootSharedViewModel.notificationEvents.collect {
                    obroNixViewModel.reloadOnSearchChange(isNewSearch = true, it)
                }
            }
        }
        binding.showSearchFormButton.onClick {
            obroNixViewModel.onSearchCleared()
        }

        binding.freshJobError.errorRefreshButton.onClick {
            obroNixViewModel.reloadOnSearchChange()
        }

        binding.countryNotSupportedError.btnSwitchCountry.onClick {
            obroNixViewModel.onSwitchCountryClicked()
        }

        // The notifier watches the list and the header box against a UTC system clock, starting
        // once the view lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            FreshJobViewAttributeNotifier(
                binding.homeRecentSearchRecyclerView,
                obroNixAdapter,
                1,
                obroNixViewModel,
                binding.homeHeadBox,
                Clock.systemUTC(),
            ).begin()
        }

        // LiveData observers tied to viewLifecycleOwner detach when the view is destroyed, so
        // updateView and performNavigation never touch a stale binding.
        obroNixViewModel.viewState.observe(viewLifecycleOwner, ::updateView)
        obroNixViewModel.events.observe(viewLifecycleOwner, ::performNavigation)
    }
}
