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
import pl.b_2
import search.autocomplete.SearchForm
import search.autocomplete.SearchFormSectionManager
import searchparams.SearchParamsStore
import util.hideKeyboard

class SearchFormPresenter(
    private val activity: SearchFormActivity,
    components: SearchFormActivity.SearchFormComponents,
    private val eventBus: EventBus,
    private val searchParamsStore: SearchParamsStore,
    private val userRepository: UserRepository
) : Interactor() {
    /**
     * The searchFormPresenter holder supplies searchForm, and candidateListPresenter supplies
     * sectionManager.
     */
    private val searchFormProvider = components.searchFormPresenter
    private val sectionManagerProvider = components.candidateListPresenter

    private val searchForm: SearchForm by searchFormProvider
    private val sectionManager: SearchFormSectionManager by sectionManagerProvider

    /**
     * The Search action publishes a FireSearchEvent, and that event is what hides the keyboard and
     * returns the params. So any other FireSearchEvent on the bus also ends the form.
     */
    override fun subscriptions(): Iterable<b_2> = subscriptionAs {
        val actionSubscriber = EventSubscriber(eventBus)
        val eventSubscriber = ActionEventSubscriber(
            actionSubscriber,
            actionSubscriber.eventBus.allEvents.I(ActionEvent::class.java)
        ).onAction(
            SearchAction.Search
        ) { search() }.onAction(SearchAction.Dismiss) { dismiss() }
            .done()
        val fireSearchDisposable = eventSubscriber.eventBus.allEvents
            .I(FireSearchEvent::class.java)
            .t(::fireSearch)
            .s(ErrorLogger(""))
            .L()
        eventSubscriber.disposables.add(fireSearchDisposable)
        add(
            ActionEventSubscriber(eventSubscriber, eventSubscriber.eventBus.allEvents.I(FillTextFieldEvent::class.java))
                .onType(AutocompleteSuggestion.Type.Keywords, ::fillKeywords)
                .onType(AutocompleteSuggestion.Type.Location, ::fillLocation)
        )
    }

    /**
     * Keywords are cleared after the stored params are bound, so the form opens with the stored
     * params except keywords. The recent searches list then fills the candidate list.
     */
    override fun onAttachedSubscriptions() {
        super.onAttachedSubscriptions()
        searchForm.bindSearchParams(searchParamsStore.current().params)
        searchForm.clearKeywords()
        sectionManager.showRecentSearches()
    }

    /**
     * The keyboard is hidden before finish, while the activity is still active.
     */
    private fun dismiss() {
        activity.hideKeyboard()
        activity.finish()
    }

    private fun fillKeywords(event: FillTextFieldEvent) {
        searchForm.onKeywordsChanged(event.text)
    }

    private fun fillLocation(event: FillTextFieldEvent) {
        searchForm.onKeywordsSubmitted(event.text)
    }

    /**
     * Runs for every FireSearchEvent on the bus, whether or not search() published it.
     */
    private fun fireSearch(event: FireSearchEvent) {
        activity.hideKeyboard()
        activity.returnSearchParams(event.params)
    }

    /**
     * Reads keywords and location from the form as they are when the action fires. The site comes
     * from the user repository.
     */
    private fun search() {
        val searchParams = ContextedSearchParams(
            siteId = this.userRepository.siteId,
            keywords = searchForm.keywords,
            location = searchForm.location,
            sourcePage = SourcePage.SearchForm
        )
        eventBus.publish(FireSearchEvent(searchParams))
    }
}
