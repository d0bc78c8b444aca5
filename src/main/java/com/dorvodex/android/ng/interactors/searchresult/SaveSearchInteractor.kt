/*
 * Keeps the search results "set alert" button in step with the current search, the signed-in state
 * and the user's saved alerts. It reacts to FireSearchEvent, using the event itself as the search
 * parameters. It also reacts to UserChangedEvent, using the store's current parameters, and
 * refreshes once on start. Saved alerts come from a LiveData on the user view model that is
 * observed only between start and stop, so its value is current when read. The button itself is
 * fetched from the lifecycle manager's presenters each time it is used.
 */
package com.dorvodex.android.ng.interactors.searchresult

import android.view.View
import android.widget.Button
import androidx.lifecycle.Observer
import com.dorvodex.android.R
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.ng.events.searchresult.UserChangedEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.stores.search.SearchParamsStore
import com.dorvodex.android.persistence.savedsearch.SavedAlert
import com.dorvodex.android.presentation.AppPreferences
import com.dorvodex.android.presentation.searchresults.SearchResultsFragment
import com.dorvodex.android.presentation.user.UserViewModel
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SaveSearchInteractor @Inject constructor(
        private val fragment: SearchResultsFragment,
        private val userViewModel: UserViewModel,
        private val appPreferences: AppPreferences, // to know @ user signed in status
        private val searchParamsStore: SearchParamsStore,
        private val eventBus: EventBus
) : Interactor() {

    /**
     * Observing with an empty observer keeps the LiveData active so its value stays current. The
     * changes themselves are read on demand in currentQuanoZa.
     */
    private object EmptyQuanoZaObserver : Observer<List<SavedAlert>> {
        override fun onChanged(quanoZa: List<SavedAlert>) = Unit
    }

    /**
     * The LiveData is null until it has a value, which then counts as no saved alerts and so never
     * matches.
     */
    private val currentQuanoZa
        get() = userViewModel.quanoZa.value ?: emptyList()

    private val fragmentResources
        get() = fragment.resources

    // looks the button up among the presenters registered with the lifecycle manager
    private val saveSearchButton: Button by object : ReadOnlyProperty<Any, Button> {
        // Runs on every access, so each use of the button repeats the map lookup. A missing key or
        // a non-Button presenter throws IllegalArgumentException with the given message.
        override fun getValue(thisRef: Any, property: KProperty<*>): Button {
            val key = "searchResultsSaveSearchButton"
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[key]) { "Presenter not initialized" }
            return requireNotNull(presenter as? Button) { "Wrong presenter type" }
        }
    }

    /**
     * Compares two integer resources, so the result follows whatever values the current
     * configuration resolves for them.
     */
    private val isAlertsBarVisible
        get() = fragmentResources.getInteger(R.integer.alerts_bar_visibility) != fragmentResources.getInteger(R.integer.gone)

    override fun subscription() = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        val searchResponder: (FireSearchEvent) -> Unit = this@SaveSearchInteractor::onFireSearch
        subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(FireSearchEvent::class.java).subscribe(searchResponder)
        )
        val userResponder: () -> Unit = this@SaveSearchInteractor::onUserChanged
        subscriber.subscriptions.add(
                subscriber.eventBus.allEvents.ofType(UserChangedEvent::class.java).subscribe { userResponder() }
        )
        has(subscriber)
    }

    override fun executeStart() {
        super.executeStart()
        // Registered before the first update so the saved alerts are observed when read; tied to
        // the view lifecycle owner, so it also ends when the view is destroyed.
        userViewModel.quanoZa.observe(fragment.viewLifecycleOwner, EmptyQuanoZaObserver)
        updateSaveSearchButton(searchParamsStore.current)
    }

    override fun executeStop() {
        // Removes every observer tied to the view lifecycle owner on this LiveData, not only the
        // empty one.
        userViewModel.quanoZa.removeObservers(fragment.viewLifecycleOwner)
        super.executeStop()
    }

    private fun onFireSearch(event: FireSearchEvent) = updateSaveSearchButton(event)

    internal fun onUserChanged() = updateSaveSearchButton(searchParamsStore.current)

    private fun updateSaveSearchButton(params: ISearchParams) {
        val hasMatch = currentQuanoZa.any { it.isEqualTo(params) }
        // The button is hidden only for a signed-in user whose search already has a saved alert or
        // whose layout hides the alerts bar. A signed-out user always gets the button. For
        // example, a signed-in user with the alerts bar visible and no matching alert sees it.
        if (appPreferences.isUserSignedIn && (hasMatch || !isAlertsBarVisible)) {
            saveSearchButton.visibility = View.GONE
        } else {
            // Tracked on every call that shows the button, so repeated searches or user changes
            // log repeated events.
            GaTracking.SaveSearchButtonShownEvent.track()
            saveSearchButton.setText(R.string.set_alert_for_search)
            saveSearchButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bell_icon_filled_white, 0, 0, 0)
            // Restores full position and opacity so the button is fully in place whatever state it
            // was left in.
            saveSearchButton.translationY = 0f
            saveSearchButton.alpha = 1f
            saveSearchButton.visibility = View.VISIBLE
        }
    }

    /**
     * Keywords and location must both match, ignoring case. For example, "Nurse" in "London"
     * equals "nurse" in "LONDON", while a difference in location alone gives no match.
     */
    fun SavedAlert.isEqualTo(params: ISearchParams) = this.keywords.compareTo(params.keywords, ignoreCase = true) == 0 && this.location.compareTo(params.location, ignoreCase = true) == 0
}
