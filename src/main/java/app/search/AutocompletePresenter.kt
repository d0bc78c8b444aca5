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
import pl.b_2

class AutocompletePresenter(
    private val eventBus: EventBus,
    private val autocompleteRepository: AutocompleteRepository,
    private val userRepository: UserRepository,
    private val sectionManagerProvider: PresenterRegistry.PresenterHolder<HasAutoCompleteSection>
) : Interactor() {
    /**
     * Delegated, so every read goes through the holder's getValue.
     */
    private val sectionManager: HasAutoCompleteSection by sectionManagerProvider

    override fun subscriptions(): Iterable<b_2> = subscriptionAs {
        val subscriber = EventSubscriber(eventBus)
        // Each FetchAutoCompleteCandidatesEvent on the bus starts its own fetch.
        val disposable = subscriber.eventBus.allEvents.I(FetchAutoCompleteCandidatesEvent::class.java)
            .t { e -> fetchAutocompleteCandidates(e) }
            .s(ErrorLogger(""))
            .L()
        // Kept in the subscriber's disposables list, and the subscriber is added to this
        // interactor below.
        subscriber.disposables.add(disposable)
        add(subscriber)
    }

    /**
     * Suggestions are shown under e.type, the type of the event that asked for them.
     */
    private fun fetchAutocompleteCandidates(e: FetchAutoCompleteCandidatesEvent) =
        subscribe {
            // siteId is read again on every event, so a site change takes effect on the next
            // fetch.
            autocompleteRepository
                .observeCandidates(
                    userRepository.siteId,
                    e.type,
                    e.term,
                    10
                )
                .l { suggestion ->
                    AutocompleteItem.from(suggestion)
                }
                .f {items ->
                    sectionManager.showSuggestions(e.type, items)
                }
                .p()
        }
}
