/*
 * Shows the home dashboard: a header box, a sign-in box that is hidden for logged-in users, and a
 * list with recent-search and fresh-job sections. onCreate injects the fields, hooks the
 * one-click-apply success and failure observers and registers the interactors with
 * lifecycleManager. onViewCreated then builds the views inside lifecycleManager.onViewCreated, and
 * onDestroyView tells the manager the view is gone before super runs. A job can be marked applied
 * from two places: the one-click success callback, which edits searchResponse here, and
 * onActivityResult, which calls searchViewModel.
 */
package com.dorvodex.android.presentation.search.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Fade
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.interactors.dashboard.DashboardUserBehaviourTracker
import com.dorvodex.android.ng.interactors.dashboard.FreshJobInteractor
import com.dorvodex.android.ng.interactors.dashboard.ObroNixStoreManager
import com.dorvodex.android.ng.interactors.dashboard.HomeInteractor
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchInteractor
import com.dorvodex.android.ng.interactors.dashboard.RecentSearchStoreManager
import com.dorvodex.android.ng.interactors.sol.SolFreshJobInteractor
import com.dorvodex.android.ng.lifecycle.LifecycleManager
import com.dorvodex.android.ng.presentation.dashboard.HomeAuthenticationBox
import com.dorvodex.android.ng.presentation.dashboard.HomeHeadBox
import com.dorvodex.android.ng.presentation.dashboard.RecyclerViewScrollMonitor
import com.dorvodex.android.ng.sectionedlist.SectionedAdapter
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.NavigationActivity
import com.dorvodex.android.presentation.helpers.ResumeUploadHelper
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.sol.NewImpressionContainer
import com.branonex.aips.sol.Sol
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DashboardFragment : Fragment() {

    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var freshJobInteractor: FreshJobInteractor
    @Inject
    lateinit var homeInteractor: HomeInteractor
    @Inject
    lateinit var dashboardUserBehaviourTracker: DashboardUserBehaviourTracker
    @Inject
    lateinit var obroNixStoreManager: ObroNixStoreManager
    @Inject
    lateinit var recentSearchStoreManager: RecentSearchStoreManager
    @Inject
    lateinit var recentSearchInteractor: RecentSearchInteractor
    @Inject
    lateinit var solFreshJobInteractor: SolFreshJobInteractor
    @Inject
    lateinit var lifecycleManager: LifecycleManager

    @Inject
    lateinit var searchViewModel: SearchViewModel

    @Inject
    lateinit var userViewModel: UserViewModel

    /**
     * One sheet per fragment instance, created with the fragment and passed to
     * observeOneClickFailure, so every failure observed by this fragment is handed the same sheet
     * object.
     */
    private val uploadResumeSheet: UploadResumeBottomsheetDialogFragment =
            UploadResumeBottomsheetDialogFragment()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because the lateinit fields below, starting with
        // userViewModel, throw if they are read before they are assigned.
        AndroidSupportInjection.inject(this)
        exitTransition = Fade()
        enterTransition = Fade()

        // On success, the callback receives an id and passes it to the private helper at the end
        // of the class, which marks the matching search result as applied.
        userViewModel.oneClickApplySucceeded.let {
            ResumeUploadHelper.observeResumeUploadSuccess(
                it,
                this,
                activity?.findViewById(android.R.id.content)
            ) { s -> setAppliedStateInSearchResultItems(s) }
        }

        userViewModel.oneClickApplyFailed.let {
            ResumeUploadHelper.observeOneClickFailure(
                it,
                this,
                activity,
                uploadResumeSheet
            )
        }

        // Registration happens once per fragment in onCreate, before onViewCreated hands its setup
        // block to the same manager.
        lifecycleManager.register(
            freshJobInteractor,
            homeInteractor,
            dashboardUserBehaviourTracker,
            obroNixStoreManager,
            recentSearchStoreManager,
            recentSearchInteractor,
            solFreshJobInteractor
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 9 counts. If data is null or lacks the "appliedJobIdKey" extra, nothing
        // changes. This path goes through searchViewModel's own method, not the private helper
        // below.
        if (9 == resultCode) {
            data?.getStringExtra("appliedJobIdKey")?.let {
                searchViewModel.setAppliedStateInSearchResultItems(it)
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume. The job waiting in searchResultToSave is saved and tracked
        // once, then cleared so that a later resume does not save it again.
        if (userViewModel.isLoggedIn) {
            requireView().findViewById<LinearLayout>(R.id.homeAuthBox).let {
                it.visibility = View.GONE
            }
            userViewModel.searchResultToSave?.let {
                userViewModel.saveJob(it, true)
                GaTracking.SaveJobEvent(GAScreenName.SearchResults).track()
                userViewModel.searchResultToSave = null
            }
        }
        // Called after the logged-in handling, on every resume.
        eventBus.acceptPendingEvents()
    }

    override fun onDestroyView() {
        lifecycleManager.onViewDestroyed()
        //reset PN job count in the vm
        searchViewModel.pushNotificationObroNixCount = 0
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_dashboard, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each object built here is passed to set under a plain string key. The keys are not
        // checked at compile time, so a misspelt key only shows up when it runs.
        lifecycleManager.onViewCreated {
            val homeHeadBox = HomeHeadBox(requireView().findViewById<AppBarLayout>(R.id.homeHeadBox))
            set("homeHeadBox", homeHeadBox)

            val homeAuthenticationBox = HomeAuthenticationBox(requireView().findViewById<LinearLayout>(R.id.homeAuthBox))
            set("homeAuthBox", homeAuthenticationBox)

            val adapterSettings = HomeAdapterSettings()
            // The same layoutManager goes both to the RecyclerView and to the
            // NewImpressionContainer, so the impression container works from the list's own
            // layout.
            val layoutManager = LinearLayoutManager(context)
            val adapter = SectionedAdapter(adapterSettings)

            requireView().findViewById<RecyclerView>(R.id.homeRecentSearchRecyclerView).layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.homeRecentSearchRecyclerView).adapter = adapter

            set("homeListAdapter", adapter)
            set("homeListScrollMonitor", RecyclerViewScrollMonitor(requireView().findViewById<RecyclerView>(R.id.homeRecentSearchRecyclerView)))
            set("adapterSettings", adapterSettings)
            set("recentSearchSection", adapterSettings.recentSearchSection)
            set("freshJobSection", adapterSettings.obroNixSection)

            // The fully qualified class name of this fragment, used as the screen name for the Sol
            // container.
            val screenName = this@DashboardFragment::class.java.name
            val solContainer = NewImpressionContainer(screenName, layoutManager, requireView().findViewById<AppBarLayout>(R.id.homeHeadBox))
            // A new container is built and tracked each time the view is created, for example
            // after returning from the back stack.
            Sol.trackContainer(solContainer)
            set("solContainer", solContainer)
        }

        // "Home" is tracked on every view creation, and the bottom navigation is then set to the
        // dashboard item.
        GaTracking.trackScreen("Home")
        selectDashboardNavItem()
    }

    private fun selectDashboardNavItem() {
        // If activity is null, nothing is updated. A host that is not a NavigationActivity makes
        // this cast throw.
        val activity = this.activity as NavigationActivity?
        if (activity != null) {
            val bottomNav = activity.findViewById<View>(R.id.navigation) as BottomNavigationView?
            bottomNav?.selectedItemId = R.id.navigation_dashboard
        }
    }

    /**
     * The replacement happens in the parent fragment's child manager, inside the parent's
     * homeFragmentLayout view. The new fragment's class name is used as both its tag and its
     * back-stack name. With no parent fragment, nothing happens. An IllegalStateException, such as
     * a commit after state has been saved, is swallowed.
     */
    fun switchToFragment(fragment: Fragment) {
        try {
            val parent = parentFragment
            parent?.let {
                val parentFragmentManager = it.childFragmentManager
                // perform the fragment switching
                parentFragmentManager
                    .beginTransaction()
                    .replace(
                        (it as HomeFragmentContainer).requireView().findViewById<FrameLayout>(R.id.homeFragmentLayout).id,
                        fragment,
                        fragment.javaClass.name
                    )
                    .addToBackStack(fragment.javaClass.name)
                    .commit()
            }
        } catch (exc: IllegalStateException) {
            // a failed fragment switch is ignored
        }
    }

    /**
     * Replaces searchResponse.value with a new list. For example, with id "42" and items [A with
     * id 7, B with id 42], the new value is [A, copy of B with applied = true].
     */
    private fun setAppliedStateInSearchResultItems(
        searchResultId: String
    ) {
        searchViewModel.searchResponse.apply {

            // All items remain after this mapping. The SearchResult whose id matches is
            // copied with applied = true, and the rest keep their fields. A null value stays null.
            value = value?.map { result ->
                if (result is SearchResultsListItem.SearchResult && result.id == searchResultId) result.copy(applied = true) else result
            }
        }
    }
}
