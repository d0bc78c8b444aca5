/*
 * Drives the home dashboard screen: it reacts to recent-search updates and to events from the home
 * boxes and list, and it opens search, sign-in or sign-up screens in response. subscription()
 * builds every stream once. It forwards each presenter's events to the shared EventBus, then
 * listens on that bus for search, authentication and search-form events. Recent-search updates
 * switch the authentication box and job-count header on or off, and they fetch the job total only
 * when the list is empty.
 */
package com.dorvodex.android.ng.interactors.dashboard

import com.dorvodex.android.analytics.Analytica
import com.dorvodex.android.analytics.GAScreenName
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.events.ActionEvent
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.home.RequestAuthenticationEvent
import com.dorvodex.android.ng.events.home.ShowSearchFormEvent
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.dashboard.HomeAuthenticationBox
import com.dorvodex.android.ng.presentation.dashboard.HomeHeadBox
import com.dorvodex.android.ng.presentation.search.SearchFormActivity
import com.dorvodex.android.ng.sectionedlist.SectionedAdapter
import com.dorvodex.android.ng.stores.dashboard.RecentSearchStore
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.activities.AuthenticateActivity
import com.dorvodex.android.presentation.search.fragments.DashboardFragment
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import com.dorvodex.android.presentation.user.UserViewModel
import com.dorvodex.android.repository.search.SearchRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HomeInteractor @Inject constructor(
	private val appPreferences: AppPreferences,
	private val dashboardFragment: DashboardFragment,
	private val userViewModel: UserViewModel,
	private val recentSearchStore: RecentSearchStore,
	private val searchRepository: SearchRepository,
	private val eventBus: EventBus
) : Interactor() {

    private val homeAuthBox by presenter<HomeAuthenticationBox>()
    private val homeHeadBox by presenter<HomeHeadBox>()
    private val homeListAdapter by presenter<SectionedAdapter>()

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        has(recentSearchStore.subscribe(::onRecentSearchUpdated))
        homeAuthBox.eventSource.connectTo(eventBus)
        homeHeadBox.eventSource.connectTo(eventBus)
        homeListAdapter.eventSource.connectTo(eventBus)
        // Bus listeners are collected on one EventSubscriber so that the single has(parent) call
        // below registers them all together as this interactor's disposables.
        val subscriber = EventSubscriber(eventBus)
        subscriber.subscriptions.add(
            subscriber.eventBus.allEvents.ofType(FireSearchEvent::class.java).subscribe(::fireSearch)
        )
        val actionEvents: Observable<ActionEvent> =
            subscriber.eventBus.allEvents.ofType(ActionEvent::class.java)
        // respondAction links each authentication action to its handler, and .parent gives back
        // the subscriber from the chain, so the search-form listener lands in the same
        // subscriptions list.
        val parent = ActionEventSubscriber(subscriber, actionEvents)
            .respondAction(RequestAuthenticationEvent.SignUp, ::signUp)
            .respondAction(RequestAuthenticationEvent.SignIn, ::signIn)
            .parent
        parent.subscriptions.add(
            parent.eventBus.allEvents.ofType(ShowSearchFormEvent::class.java).subscribe { showSearchForm() }
        )
        has(parent)
    }

    internal fun showSearchForm() {
        SearchFormActivity.startActivity(dashboardFragment.requireContext())
        GaTracking.OpenSearchFormFromHome.track()
    }

    internal fun signUp() {
       GaTracking.SignUpEvent(GAScreenName.Home).track()
        AuthenticateActivity.startActivity(
            dashboardFragment,
            AuthenticateActivity.Companion.Mode.SignUp
        )
    }

    internal fun signIn() {
       GaTracking.SignInEvent(GAScreenName.Home).track()
        AuthenticateActivity.startActivity(
            dashboardFragment,
            AuthenticateActivity.Companion.Mode.SignIn
        )
    }

    /**
     * The event is marked pending before the results fragment is swapped in; the fragment gets the
     * recent-home-page source value for analytics.
     */
    private fun fireSearch(event: FireSearchEvent) {
        event.deliverAsPending()

        dashboardFragment.switchToFragment(
            SearchResultsFragment.newInstance(Analytica.SourcePage.RecentHomePage.value)
        )
    }

    /**
     * The authentication box shows only for a logged-out user with no recent searches, e.g. logged
     * out with an empty list gives toggle(true); logged in with an empty list gives toggle(false),
     * but the job count still shows and loads.
     */
    private fun onRecentSearchUpdated(recentSearches: List<RecentSearch>) {
        homeAuthBox.toggle(userViewModel.isLoggedIn().not() && recentSearches.isEmpty())
        val isSearchEmpty = recentSearches.isEmpty()
        homeHeadBox.toggleJobCount(isSearchEmpty)
        if (isSearchEmpty) loadJobCount(appPreferences.getSiteId())
    }

    private fun loadJobCount(siteId: String) {
        // Each empty-list update adds another subscription here. Results come back on the main
        // thread because they update the header view.
        addSubscription {
            searchRepository.getJobTotalCount(siteId)
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturnItem(0L)
                .subscribe { totalCount ->
                    if (totalCount > 0L) {
                        homeHeadBox.renderJobCount(totalCount)
                    }
                }
        }
    }
}
