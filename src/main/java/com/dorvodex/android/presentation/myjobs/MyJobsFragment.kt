/*
 * Shows the signed-in user's saved jobs in a list and turns card taps, save toggles, one-click
 * apply and swipes into updates on two stores: the UserViewModel's saved-job list and the shared
 * JobSearchStoreManualManager job store. Injection runs in onCreate before the lazy view model
 * reads its factory, and the savedJobs LiveData then drives both the adapter items and the
 * empty-state layout. onViewCreated loads saved jobs only for a logged-in user, otherwise hands
 * off to a parent MyJobsFragmentContainer, and sets up the RecyclerView with swipe-to-delete.
 * Applied-state changes come back through the one-click success observer and through
 * onActivityResult.
 */
package com.dorvodex.android.presentation.myjobs

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvodex.android.R
import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.di.SearchFactory
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.ng.domain.JobTrackingParams
import com.dorvodex.android.ng.domain.SearchTrackingParams
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.interactors.glue.JobSearchStoreManualManager
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.helpers.ResumeUploadHelper
import com.dorvodex.android.presentation.jobdetail.JobDetailActivity
import com.dorvodex.android.presentation.searchresults.SearchResultsAdapter
import com.dorvodex.android.presentation.searchresults.UploadResumeBottomsheetDialogFragment
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.utils.SwipeToDeleteCallback
import com.dorvodex.android.utils.openCustomTab
import com.dorvodex.android.utils.visibleGone
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class MyJobsFragment: Fragment() {
    /**
     * Created once with the fragment and handed to the one-click failure observer, so every
     * failure uses this same bottom sheet instance.
     */
    private val uploadResumeSheet = UploadResumeBottomsheetDialogFragment()

    @Inject
    lateinit var app: JoraApp

    @Inject
    lateinit var searchFactory: SearchFactory

    @Inject
    lateinit var searchStoreManager: JobSearchStoreManualManager

    @Inject
    lateinit var userFactory: UserFactory

    /**
     * Lazy so userFactory is read only after injection in onCreate; scoped to the activity, so
     * fragments asking the same activity's provider get this same UserViewModel.
     */
    private val userViewModel: UserViewModel by lazy {
        ViewModelProviders.of(requireNotNull(activity), userFactory)[UserViewModel::class.java]
    }

    /**
     * Built lazily, with three callbacks that each ignore any list item that is not a
     * SearchResult.
     */
    private val myJobsAdapter: SearchResultsAdapter by lazy {
        SearchResultsAdapter(
            handleCardClicked = { searchResultsListItem ->
                if (searchResultsListItem is SearchResultsListItem.SearchResult) {
                    // The click is tracked before deciding where to route it.
                    userViewModel.trackSavedJobClickEvent(
                        searchResultsListItem
                    )
                    // External jobs open their link in a custom tab, and a null link does nothing;
                    // other jobs open JobDetailActivity with a Job carrying only the id and
                    // "my_jobs" tracking params.
                    if (searchResultsListItem.isExternal) {
                        searchResultsListItem.externalLink?.let { activity?.openCustomTab(it) }
                    } else {
                        val job = Job(
                            id = searchResultsListItem.id,
                            jobTrackingParams = JobTrackingParams(
                                SearchTrackingParams(
                                    eventType = "my_jobs"
                                ),
                                0
                            )
                        )
                        activity?.let { JobDetailActivity.startActivity(it, job) }
                    }
                }
            },
            handleSaveClicked = { searchResultsListItem ->
                if (searchResultsListItem is SearchResultsListItem.SearchResult) {
                    // Toggling a save needs an account, so a logged-out user is sent to the
                    // sign-up screen instead.
                    if (userViewModel.isLoggedIn()) {
                        // Unsaving flips isSaved to false in the shared job store and records a
                        // RemoveSaved event there, so other readers of that store see the change.
                        if (searchResultsListItem.isSaved) {
                            searchStoreManager.updateJob(searchResultsListItem.id) { oldJob ->
                                oldJob.copy(isSaved = false)
                            }
                            searchStoreManager.initJobEvent(searchResultsListItem.id, JobAction.RemoveSaved)
                            GaTracking.RemoveSavedJobEvent(GAScreenName.SavedJobs).track()
                        } else {
                            // Saving mirrors the branch above with isSaved set to true and a Save
                            // event.
                            GaTracking.SaveJobEvent(GAScreenName.SavedJobs).track()
                            searchStoreManager.updateJob(searchResultsListItem.id) { oldJob ->
                                oldJob.copy(isSaved = true)
                            }
                            searchStoreManager.initJobEvent(searchResultsListItem.id, JobAction.Save)
                        }
                        // The view model then gets a copy with the flag inverted, e.g. an item
                        // with isSaved true is sent with isSaved false.
                        userViewModel.updateJobIsSaved(searchResultsListItem.copy(
                            isSaved = !searchResultsListItem.isSaved
                        ))
                    } else {
                        activity?.let { AuthenticateActivity.startActivity(it, AuthenticateActivity.Companion.Mode.SignUp)}
                    }
                }
            },
            handleOneClickClicked = { searchResultsListItem ->
                if (searchResultsListItem is SearchResultsListItem.SearchResult) {
                    // Right after the apply call is made, the job is marked applied in the shared
                    // store and an ApplyFor event is recorded.
                    userViewModel.oneClickApply(searchResultsListItem.id, Analytica.SourcePage.Search.value)
                    searchStoreManager.updateJob(searchResultsListItem.id) { oldJob ->
                        oldJob.copy(isApplied = true)
                    }
                    searchStoreManager.initJobEvent(searchResultsListItem.id, JobAction.ApplyFor)
                }
            }
        ).apply {
            setHasStableIds(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The list is reversed before mapping, so the last element of savedJobs is shown first,
        // and a null list becomes empty. The empty layout is visible only when the list is
        // non-null and empty. Its button switches the activity's bottom navigation to the
        // dashboard tab.
        userViewModel.savedJobs.observe(this, Observer { savedJobs ->
            myJobsAdapter.items = savedJobs?.reversed()?.map { SearchResultsListItem.SearchResult.map(it) } ?: emptyList()
            requireView().findViewById<ConstraintLayout>(R.id.myJobsEmptyLayout).visibleGone(savedJobs?.isEmpty() == true)
            requireView().findViewById<Button>(R.id.myJobsEmptyButton).setOnClickListener{
                activity?.findViewById<BottomNavigationView>(R.id.navigation)?.selectedItemId = R.id.navigation_dashboard
            }
        })

        // On one-click success, setAppliedStateInSavedJob marks the job in the saved list; on
        // failure, the shared upload-resume sheet is used.
        ResumeUploadHelper.observeResumeUploadSuccess(userViewModel.oneClickApplySucceeded, this, activity?.findViewById(android.R.id.content), userViewModel::setAppliedStateInSavedJob)
        ResumeUploadHelper.observeOneClickFailure(userViewModel.oneClickApplyFailed, this, activity, uploadResumeSheet)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_saved_jobs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked each time the view is created, not once per fragment.
        GaTracking.trackScreen("My_jobs")
        // A logged-out user gets no load; if the parent is not a MyJobsFragmentContainer, the safe
        // cast yields null and no logged-out view is shown either.
        if (userViewModel.isLoggedIn()) {
            userViewModel.getSavedJobs()
        } else {
            (parentFragment as? MyJobsFragmentContainer)?.let { container ->
                activity?.let { container.showLoggedOutView(it) }
            }
        }
        view.findViewById<RecyclerView>(R.id.savedJobsRecyclerView).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = myJobsAdapter

            val swipeHandler = object : SwipeToDeleteCallback(view.context) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // Reads the item at the swiped position; rows that are not SearchResult items
                    // are left untouched.
                    val savedJob = myJobsAdapter.getItemAtPosition(viewHolder.adapterPosition)
                    if (savedJob is SearchResultsListItem.SearchResult) {
                        // Deletion is handed to the view model with a no-op callback, and
                        // notifyItemChanged redraws the swiped row in place rather than leaving it
                        // slid away. Removing the row from the list is left to the view model.
                        userViewModel.swipeDeleteJob(savedJob.id) {}
                        GaTracking.RemoveSavedJobEvent(GAScreenName.SavedJobs).track()
                        myJobsAdapter.notifyItemChanged(viewHolder.adapterPosition)

                        // The shared store also clears isSaved, keeping it consistent with the
                        // unsave path of the save button.
                        searchStoreManager.updateJob(savedJob.id) { oldJob ->
                            oldJob.copy(isSaved = false)
                        }
                    }
                }
            }

            // Without attaching, the callback receives no swipe gestures.
            ItemTouchHelper(swipeHandler).attachToRecyclerView(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 9 carries the id of a job that was applied for
        if (resultCode == 9 && data != null) {
            // The id is read from the "appliedJobIdKey" extra; a missing id is ignored, otherwise
            // the same update as one-click success is applied.
            val appliedJobId = data.getStringExtra("appliedJobIdKey")
            appliedJobId?.let { userViewModel.setAppliedStateInSavedJob(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
