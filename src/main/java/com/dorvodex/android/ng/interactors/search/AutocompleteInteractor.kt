/*
 * Runs the search form's keywords and location fields and the sectioned suggestion list below
 * them. On start it fills both fields from the current search params, focuses keywords and shows
 * the recent-search section. The subscription ties text and focus changes to which list section is
 * visible and to debounced autocomplete fetches. It also forwards form and list events to the
 * event bus and listens for FillTextFieldEvent, so a picked suggestion fills the matching field. A
 * keyword pick moves focus to location, and a location pick starts a search.
 */
package com.dorvodex.android.ng.interactors.search

import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.events.ActionEventSubscriber
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.EventSubscriber
import com.dorvodex.android.ng.events.publishTo
import com.dorvodex.android.ng.events.search.FillTextFieldEvent
import com.dorvodex.android.ng.events.search.SearchFormEvent
import com.dorvodex.android.ng.interactors.Interactor
import com.dorvodex.android.ng.interactors.subscriptionAs
import com.dorvodex.android.ng.network.autocomplete.AutocompleteRepository
import com.dorvodex.android.ng.presentation.search.SearchSectionAdapterSettings
import com.dorvodex.android.ng.presentation.search.TextFieldPresenter
import com.dorvodex.android.ng.presentation.sectionedlist.AutocompleteItem
import com.dorvodex.android.ng.sectionedlist.HeaderListSection
import com.dorvodex.android.ng.sectionedlist.ListSection
import com.dorvodex.android.ng.sectionedlist.SectionedAdapter
import com.dorvodex.android.ng.stores.search.SearchParamsStore
import com.dorvodex.android.presentation.AppPreferences
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AutocompleteInteractor @Inject constructor(
    private val eventBus: EventBus,
    private val prefs: AppPreferences,
    private val autocompleteRepository: AutocompleteRepository,
    private val searchParamsStore: SearchParamsStore
) : Interactor() {

    private val adapterSettings by presenter<SearchSectionAdapterSettings>()
    private val keywords by presenter<TextFieldPresenter>()
    private val location by presenter<TextFieldPresenter>()
    private val sectionedList by presenter<SectionedAdapter>()

    private val keywordsSection by presenter<ListSection<AutocompleteItem>>()
    private val locationSection by presenter<HeaderListSection<AutocompleteItem>>()

    override fun executeStart() {
        super.executeStart()
        // The fields are filled before keywords takes focus, so the focus handler already sees the
        // stored text and picks the section from it.
        applyParams(searchParamsStore.current)
        keywords.requestFocus()
        adapterSettings.showSection(adapterSettings.recentSearchSection)
    }

    override fun subscription() = subscriptionAs {
        has(keywords)

        // The section switches at once on non-blank text, but the fetch waits for 200 ms without
        // typing; typing "pa" then "par" inside 200 ms sends one request, for "par".
        keywords.textChanges
            .filter { it.isNotBlank() }
            .doOnNext { adapterSettings.showSection(keywordsSection) }
            .debounce(200L, TimeUnit.MILLISECONDS)
            .flatMapSingle { autocompleteRepository.fetchCandidates(prefs.siteId, AutocompleteSuggestion.Type.Keywords, it) }
            .map(AutocompleteItem.Companion::from)
            .subscribe { keywordsSection.items = it }
            .also { has(it) }
        // Only a truly empty string brings back recent searches; whitespace-only text passes
        // neither filter, so the visible section stays unchanged.
        keywords.textChanges
            .filter { it.isEmpty() }
            .doOnNext { adapterSettings.showSection(adapterSettings.recentSearchSection) }
            .subscribe()
            .also { has(it) }
        // Only focus gains (true) get through, and the current text decides the section: empty
        // shows recent searches, anything else shows keyword suggestions.
        keywords.focusChanges
            .filter { it }
            .doOnNext {
                if (keywords.text.isEmpty()) {
                    adapterSettings.showSection(adapterSettings.recentSearchSection)
                } else {
                    adapterSettings.showSection(keywordsSection)
                }
            }
            .subscribe()
            .also { has(it) }
        keywords.searchFormEvents
            .publishTo(eventBus)
            .also { has(it) }

        has(location)

        // Unlike keywords, typing here never switches sections; the location section is shown only
        // when the field gains focus.
        location.textChanges
            .filter { it.isNotBlank() }
            .debounce(200L, TimeUnit.MILLISECONDS)
            .flatMapSingle { autocompleteRepository.fetchCandidates(prefs.siteId, AutocompleteSuggestion.Type.Location, it) }
            .map(AutocompleteItem.Companion::from)
            .subscribe { locationSection.items = it }
            .also { has(it) }
        location.focusChanges
            .filter { it }
            .doOnNext { adapterSettings.showSection(locationSection) }
            .subscribe()
            .also { has(it) }
        location.searchFormEvents
            .publishTo(eventBus)
            .also { has(it) }
        sectionedList.eventSource
            .connectTo(eventBus)
            .also { has(it) }

        // Route autocomplete picks to the matching text field
        val subscriber = EventSubscriber(eventBus)
        // Each FillTextFieldEvent is sent to a handler by its suggestion type: Keywords to
        // fillKeywords, Location to fillLocation.
        has(
            ActionEventSubscriber(subscriber, subscriber.eventBus.allEvents.ofType(FillTextFieldEvent::class.java))
                .respondAction(AutocompleteSuggestion.Type.Keywords, ::fillKeywords)
                .respondAction(AutocompleteSuggestion.Type.Location, ::fillLocation)
        )
    }

    private fun applyParams(params: ISearchParams) {
        keywords.text = params.keywords
        location.text = params.location
    }

    /**
     * Focus moves on to location so the user can enter the second field next.
     */
    private fun fillKeywords(event: FillTextFieldEvent) {
        keywords.text = event.target
        location.requestFocus()
    }

    /**
     * The with(eventBus) block makes publish go to this bus, so a location pick fills the field
     * and then submits the search at once.
     */
    fun fillLocation(event: FillTextFieldEvent) = with(eventBus) {
        location.text = event.target
        publish(SearchFormEvent.Search)
        GaTracking.FireSearchByLocationAutocomplete.track()
    }
}
