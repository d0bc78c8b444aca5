/*
 * Fetches autocomplete candidates whenever a FetchAutoCompleteCandidatesEvent appears on the event
 * bus, converts each suggestion into an AutocompleteItem and hands the result to the autocomplete
 * section. The bus listener is set up in getDisposables, and each event starts its own repository
 * request.
 */
package app.search

import app.events.FetchAutoCompleteCandidatesEvent
import app.search.domain.UserRepository
import app.suggestions.items.AutocompleteItem
import autocomplete.AutocompleteRepository
import com.dorvodex.android.ng.lifecycle.PresenterRegistry
import app.eventbus.EventBus
import app.eventbus.EventSubscriber
import extensions.ErrorLogger
import interactor.Interactor
import interactor.subscriptionAs
import io.reactivex.disposables.Disposable

class AutocompletePresenter(
    private val eventBus: EventBus,
    private val autocompleteRepository: AutocompleteRepository,
    private val userRepository: UserRepository,
    private val sectionManagerProvider: PresenterRegistry.PresenterHolder<HasAutoCompleteSection>
) : Interactor() {
    /**
     * Goes through the holder's delegate on every access, so the section is resolved when results
     * arrive rather than when the presenter is built.
     */
    private val sectionManager: HasAutoCompleteSection by sectionManagerProvider

    override fun getDisposables(): Iterable<Disposable> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        val disposable = subscriber.eventBus.allEvents.ofType(FetchAutoCompleteCandidatesEvent::class.java)
            .doOnNext { e -> fetchAutocompleteCandidates(e) }
            .doOnError(ErrorLogger(""))
            .subscribe()
        // Registering the disposable on the subscriber ties the bus listener's lifetime to the
        // subscriber passed to add.
        subscriber.subscriptions.add(disposable)
        add(subscriber)
    }

    private fun fetchAutocompleteCandidates(e: FetchAutoCompleteCandidatesEvent) =
        addSubscription {
            // The user's site id is read fresh for each request, alongside the event's suggestion
            // type and typed term.
            autocompleteRepository
                .observeCandidates(
                    userRepository.getSiteId(),
                    e.type,
                    e.term,
                    10
                )
                .map { suggestion ->
                    AutocompleteItem.fromSuggestion(suggestion)
                }
                .doOnSuccess {items ->
                    sectionManager.showSuggestions(e.type, items)
                }
                .subscribe()
        }
}
