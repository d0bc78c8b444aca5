/*
 * Hosts the home screen's child fragments. It shows a dashboard first, then swaps in search
 * results whenever the shared search view model emits a deeplink search. Both view models are
 * scoped to the activity, so their search and user state is shared with the activity's other
 * fragments. Before the country chooser flag is set, it refreshes push registration and adopts the
 * country from an IP lookup. Back navigation is handed to the first visible child that implements
 * Backable.
 */
package com.dorvodex.android.presentation.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dorvodex.android.R
import com.dorvodex.android.di.SearchFactory
import com.dorvodex.android.di.UserFactory
import com.dorvodex.android.ng.domain.SearchParams
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.Backable
import com.dorvodex.android.presentation.Country
import com.dorvodex.android.presentation.JoraApp
import com.dorvodex.android.presentation.search.SearchViewModel
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import com.dorvodex.android.presentation.user.UserViewModel
import dagger.android.support.AndroidSupportInjection
import kotlinx.android.synthetic.main.home_container_layout.*
import javax.inject.Inject

class HomeFragmentContainer : Fragment(), Backable {

    @Inject lateinit var app: JoraApp
    @Inject lateinit var prefs: AppPreferences
    @Inject lateinit var searchFactory: SearchFactory
    @Inject lateinit var userFactory: UserFactory

    /**
     * Lazy, so the factory is read only after onCreate has run injection; reading the lateinit
     * factory before that would throw.
     */
    private val searchViewModel by lazy {
        ViewModelProviders.of(requireNotNull(activity), searchFactory).get(SearchViewModel::class.java)
    }

    private val userViewModel by lazy {
        ViewModelProviders.of(requireNotNull(activity), userFactory).get(UserViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)

        // The flag is set only inside the callback, so if the lookup never answers, this block
        // runs again on the next creation. A blank code keeps the stored country but still sets
        // the flag.
        if (!app.prefs.hasCountryChooserDialogShown) {
            userViewModel.updateDeviceForPush()
            userViewModel.getIpCountry { ipCountry ->
                if (!ipCountry.code.isBlank()) changeSelectedCountry(ipCountry)
                app.prefs.markCountryChooserDialogShown()
            }
        }
    }

    private fun changeSelectedCountry(country: Country) {
        app.prefs.country = country
        userViewModel.changeSelectedCountryForAnalytics(country)
        userViewModel.updateDeviceForPush()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_container_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a restore the child manager already holds the restored children, and replacing
        // them again would discard their state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                    .replace(homeFragmentLayout.id, DashboardFragment(), DashboardFragment::class.java.name)
                    .commit()
        }

        // Bound to the view lifecycle so the observer is removed with the view. Null values are
        // skipped, and a missing keyword, location or source page becomes an empty string.
        searchViewModel.shouldOpenDeeplinkSearch.observe(viewLifecycleOwner, Observer {
            it?.let {
                val params = SearchParams(prefs.getSiteId(), it.keyword ?: "", it.location ?: "")
                FireSearchEvent(params).deliverAsPending()
                searchViewModel.what.value = it.keyword
                searchViewModel.where.value = it.location
                // Pops the topmost back stack entry, such as an earlier results screen, so each
                // deeplink leaves at most one results entry above the dashboard.
                childFragmentManager.popBackStackImmediate()

                childFragmentManager.beginTransaction()
                        .replace(homeFragmentLayout.id, SearchResultsFragment.newInstance(it.sourcePage ?: ""), SearchResultsFragment::class.java.name)
                        .addToBackStack(SearchResultsFragment::class.java.name)
                        .commit()
            }
        })
    }

    /**
     * Only the first visible Backable child, in fragment list order, is asked. With none, this
     * returns false.
     */
    override fun canGoBack(): Boolean {
        return childFragmentManager.fragments
                .asSequence()
                .filter { it.isVisible }
                .map { it as? Backable }
                .filterNotNull()
                .firstOrNull()?.canGoBack() ?: false
    }

    /**
     * Uses the same lookup as canGoBack and does nothing when no visible child is Backable.
     */
    override fun goBack() {
        childFragmentManager.fragments
                .asSequence()
                .filter { it.isVisible }
                .map { it as? Backable }
                .filterNotNull()
                .firstOrNull()?.goBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
