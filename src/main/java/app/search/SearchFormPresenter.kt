/*
 * Drives the search form screen through event-bus traffic. A Search action builds
 * ContextedSearchParams from the form's keywords and location and publishes a FireSearchEvent.
 * That same presenter listens for FireSearchEvent, hides the keyboard and returns the params to
 * the activity. A Dismiss action hides the keyboard and closes the activity. FillTextFieldEvents
 * are routed to the form by suggestion type, and attaching the presenter seeds the form from the
 * stored current search.
 */
package app.search

import com.dorvodex.android.features.search.presentation.SearchFormActivity
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.domain.ContextedSearchParams
import com.dorvodex.android.ng.domain.SourcePage
import app.events.FillTextFieldEvent
import app.events.FireSearchEvent
import app.events.SearchAction
import app.search.domain.UserRepository
import app.eventbus.ActionEvent
import app.eventbus.ActionEventSubscriber
import app.eventbus.EventBus
import app.eventbus.EventSubscriber
import extensions.ErrorLogger
import interactor.Interactor
import interactor.subscriptionAs
import io.reactivex.disposables.Disposable
import search.autocomplete.AutocompleteSearchPresenter
import search.autocomplete.AutocompleteSectionList
import searchparams.SearchParamsStore
import ui.KeyboardUtils

class SearchFormPresenter(
    private val activity: SearchFormActivity,
    components: SearchFormActivity.SearchFormLifecycle,
    private val eventBus: EventBus,
    private val searchParamsStore: SearchParamsStore,
    private val userRepository: UserRepository
) : Interactor() {
    /**
     * Both providers come from the activity's lifecycle components and back the delegated
     * properties below.
     */
    private val searchFormProvider = components.searchFormPresenter
    private val sectionManagerProvider = components.candidateListPresenter

    private val searchForm: AutocompleteSearchPresenter by searchFormProvider
    private val sectionManager: AutocompleteSectionList by sectionManagerProvider

    override fun getDisposables(): Iterable<Disposable> = subscriptionAs {
        val actionSubscriber = EventSubscriber(eventBus)
        // Search and Dismiss are matched on the SearchAction stream and dispatched to their
        // handlers.
        val eventSubscriber = ActionEventSubscriber(
            actionSubscriber,
            actionSubscriber.eventBus.allEvents.ofType(SearchAction::class.java)
        ).onAction(
            SearchAction.Search
        ) { search() }.onAction(SearchAction.Dismiss) { dismiss() }
        // Added to the same parent subscriber as the action handlers, so all listeners share one
        // lifetime.
        val fireSearchDisposable = eventSubscriber.parent.eventBus.allEvents
            .ofType(FireSearchEvent::class.java)
            .doOnNext(::fireSearch)
            .doOnError(ErrorLogger(""))
            .subscribe()
        eventSubscriber.parent.subscriptions.add(fireSearchDisposable)
        // FillTextFieldEvents are dispatched by suggestion type: Keywords to fillKeywords,
        // Location to fillLocation.
        add(
            ActionEventSubscriber(eventSubscriber.parent, eventSubscriber.parent.eventBus.allEvents.ofType(FillTextFieldEvent::class.java))
                .onActionEvent(AutocompleteSuggestion.Type.Keywords, ::fillKeywords)
                .onActionEvent(AutocompleteSuggestion.Type.Location, ::fillLocation)
        )
    }

    override fun attachSubscriptions() {
        // Subscriptions are attached first, so events triggered while the form is being seeded can
        // be handled.
        super.attachSubscriptions()
        searchForm.bindSearchParams(searchParamsStore.currentSearch().params)
        searchForm.clearKeywords()
        sectionManager.showRecentSearches()
    }

    private fun dismiss() {
        KeyboardUtils.hideKeyboard(activity)
        activity.finish()
    }

    private fun fillKeywords(event: FillTextFieldEvent) {
        searchForm.onKeywordsChanged(event.text)
    }

    private fun fillLocation(event: FillTextFieldEvent) {
        searchForm.onKeywordsSubmitted(event.text)
    }

    private fun fireSearch(event: FireSearchEvent) {
        KeyboardUtils.hideKeyboard(activity)
        activity.returnSearchParams(event.params)
    }

    /**
     * Publishing rather than calling fireSearch directly means the search only completes through
     * the FireSearchEvent listener set up in getDisposables.
     */
    private fun search() {
        val searchParams = ContextedSearchParams(
            siteId = this.userRepository.getSiteId(),
            keywords = searchForm.keywords,
            location = searchForm.location,
            sourcePage = SourcePage.SearchForm
        )
        eventBus.publish(FireSearchEvent(searchParams))
    }
}
