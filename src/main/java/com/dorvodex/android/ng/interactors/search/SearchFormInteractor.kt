/*
 * Runs the search form screen: a search action builds SearchParams from the site id and the
 * keywords and location fields, then publishes a FireSearchEvent on the event bus. The interactor
 * also listens for that event, marks it for pending delivery, hides the keyboard and finishes the
 * activity. A dismiss action takes the same closing path without searching. Field presenters are
 * looked up on each property read, so they must be registered before search runs.
 */
package com.dorvodex.android.ng.interactors.search

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.domain.SearchParams
import com.dorvodex.android.ng.events.ActionEvent
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.deliverAsPending
import com.dorvodex.android.ng.events.search.FireSearchEvent
import com.dorvodex.android.ng.events.search.SearchFormEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.presentation.search.SearchFormActivity
import com.dorvodex.android.ng.presentation.search.TextFieldPresenter
import com.dorvodex.android.presentation.AppPreferences
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class SearchFormInteractor @Inject constructor(
        private val activity: SearchFormActivity,
        private val eventBus: EventBus,
        private val prefs: AppPreferences
) : Interactor() {

    /**
     * Each read resolves the presenter under the property name, here "keywords", and throws if it
     * is absent or of another type.
     */
    private val keywords: TextFieldPresenter by textFieldPresenter()
    private val location: TextFieldPresenter by textFieldPresenter()

    override fun subscription(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        val actionEvents = subscriber.eventBus.allEvents.ofType(ActionEvent::class.java)
        // Search and Dismiss map to methods with no arguments; .parent hands back the
        // EventSubscriber, so its subscription list also holds the FireSearchEvent handler.
        val parent = ActionEventSubscriber(subscriber, actionEvents)
                .respondAction(SearchFormEvent.Search, ::search)
                .respondAction(SearchFormEvent.Dismiss, ::dismiss)
                .parent
        val responder: (FireSearchEvent) -> Unit = ::fireSearch
        // This fires for every FireSearchEvent on the bus, including the one search() publishes,
        // so the form closes after its own search.
        parent.subscriptions.add(parent.eventBus.allEvents.ofType(FireSearchEvent::class.java).subscribe(responder))
        has(parent)
    }

    override fun executeStart() {
        GaTracking.trackScreen("search_form")
        super.executeStart()
    }

    private fun search() {
        val params = SearchParams(prefs.siteId, keywords.text, location.text)
        eventBus.publish(FireSearchEvent(params))
    }

    private fun fireSearch(event: FireSearchEvent) {
        event.deliverAsPending()
        dismiss()
    }

    private fun dismiss() {
        hideKeyboard()
        activity.finish()
    }

    private fun hideKeyboard(): Boolean {
        // HIDE_NOT_ALWAYS leaves a keyboard that was shown explicitly; a missing
        // InputMethodManager throws, and dismiss discards the returned Boolean.
        return requireNotNull(ContextCompat.getSystemService(activity, InputMethodManager::class.java))
                .hideSoftInputFromWindow(activity.childWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /** Looks up the text field presenter registered under [name], or under the property's own name. */
    private fun textFieldPresenter(name: String? = null) = object : ReadOnlyProperty<Any, TextFieldPresenter> {
        override fun getValue(thisRef: Any, property: KProperty<*>): TextFieldPresenter {
            // With no name given, location resolves the key "location"; a missing key and a wrong
            // type fail with distinct messages.
            val presenter = requireNotNull(lifecycleManager.presenters.presenters[name ?: property.name]) {
                "Presenter not initialized"
            }
            return requireNotNull(presenter as? TextFieldPresenter) { "Wrong presenter type" }
        }
    }

}
