/*
 * Lists the user's saved jobs inside the My Jobs container, switching between the list, an empty
 * state, an error view and a loading indicator. onCreate injects the fragment's fields first and
 * then uses the injected injector to fill the components' injected properties, so that order is
 * required. Once the view is created, a FetchSavedJobsEvent is sent to the My Jobs tab to start
 * loading. The error view's retry posts the same event. refreshParentContainer lets the fragment
 * ask its container to re-check the sign-in state.
 */
package com.dorvodex.android.features.myjobs.presentation

import ah.Injection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.ViewIds
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.features.common.presentation.BaseNavigationFragment
import com.dorvodex.android.ng.domain.Screen
import com.dorvodex.android.ng.domain.SourcePage
import com.dorvodex.android.ng.lifecycle.ComponentLifecycle
import com.dorvodex.android.sgjobsdb.R
import ec.JobStoresEventManager
import hc.FetchSavedJobsEvent
import ic.QuickApplyInteractor
import ic.SavedJobUserBehaviourTracker
import ic.SavedJobsContentInteractor
import ic.SavedJobsInteractor
import id.MyJobsApplyReminderInteractor
import ja.SavedJobsDependencies
import javax.inject.Inject
import jc.SavedJobsList
import nc.MainTab
import oe.AnalyticsTracker
import oe.TabEvents
import pc.FragmentDelegateRouter
import ue.BaseComponents
import za.EmptyStateView
import za.ErrorView
import za.ListStateViews

class SavedJobsFragment : BaseNavigationFragment() {

    override val screen: Screen = Screen.SavedJobs

    /**
     * The cast yields null when the parent is not a MyJobsFragmentContainer, so the call then does
     * nothing.
     */
    fun refreshParentContainer() {
        (parentFragment as? MyJobsFragmentContainer)?.refreshContent()
    }

    /**
     * Declared inner so its view delegates can reach the fragment's view.
     */
    inner class SavedJobsComponents(lifecycle: ComponentLifecycle) : BaseComponents(lifecycle) {

        val emptyStateLayout = viewDelegate {
            val container: View = view!!.findViewById(ViewIds.myJobsEmptyLayout)
            EmptyStateView(
                container,
                R.drawable.illust_savedjobs_emptystate,
                R.string.havent_saved_jobs,
                R.string.empty_saved_jobs_message,
            )
        }

        val jobAdapter = viewDelegate {
            val recyclerView: RecyclerView = view!!.findViewById(ViewIds.savedJobsRecyclerView)
            SavedJobsList(recyclerView)
        }

        /**
         * Groups the list, empty, error and loading views so one of them can be shown at a time.
         */
        val contentStates = viewDelegate {
            val recyclerView: View = view!!.findViewById(ViewIds.savedJobsRecyclerView)
            val emptyLayout: View = view!!.findViewById(ViewIds.myJobsEmptyLayout)
            val errorLayout: View = view!!.findViewById(ViewIds.myJobsError)
            // Retrying from the error view requests the saved jobs again
            val error = ErrorView(errorLayout) {
                events().post(FetchSavedJobsEvent())
            }
            val loadingIndicator: View = view!!.findViewById(ViewIds.savedJobsLoading)
            ListStateViews(recyclerView, emptyLayout, error, loadingIndicator)
        }

        /**
         * Property initializers and init blocks run in declaration order, so the three view
         * delegates above already exist when bindViews runs.
         */
        init {
            bindViews()
        }

        /**
         * These delegates are filled by injector.inject(components) in onCreate and are not usable
         * before that.
         */
        var quickApplyInteractor by injected<QuickApplyInteractor>()
        var jobStoresManager by injected<JobStoresEventManager>()
        var savedJobsInteractor by injected<SavedJobsInteractor>()
        var savedJobContentInteractor by injected<SavedJobsContentInteractor>()
        var applyReminderInteractor by injected<MyJobsApplyReminderInteractor>()
        var savedJobsUserBehaviourTracker by injected<SavedJobUserBehaviourTracker>()
        var router by injected<FragmentDelegateRouter>()
    }

    @Inject
    lateinit var injector: SavedJobsDependencies.Injector

    @Inject
    lateinit var components: SavedJobsComponents

    @Inject
    lateinit var analyticsTracker: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills injector and components, which the next line and the rest of onCreate need.
        Injection.inject(this)
        injector.inject(components)

        // The source page is set before components.onCreate runs.
        components.quickApplyInteractor.updateSourcePage(SourcePage.SavedJobs)
        components.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.fragment_saved_jobs, container, false)

    override fun onResume() {
        super.onResume()
        components.applyReminderInteractor.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GaTracking.trackScreen(GaTracking.Screens.SavedJobs)
        // The fetch is requested each time the view is created, so a recreated view reloads the
        // saved jobs.
        TabEvents.send(FetchSavedJobsEvent(), MainTab.MyJobs)
    }
}
