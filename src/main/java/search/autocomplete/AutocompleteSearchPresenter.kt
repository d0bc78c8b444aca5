/*
 * Turns edits, focus changes and button or keyboard actions on a keywords field and a location
 * field into events on its own EventSource. It also tells AutocompleteSectionList which suggestion
 * section to show. Text is debounced before a FetchAutoCompleteCandidatesEvent goes out, while
 * section switches happen at once. Every subscription made in init goes into one
 * CompositeDisposable, and the class delegates Disposable to it, so disposing the presenter stops
 * all bindings together.
 */
package search.autocomplete

import android.view.View
import android.view.inputmethod.EditorInfo
import databinding.AutocompleteBinding
import app.events.FetchAutoCompleteCandidatesEvent
import app.events.SearchAction
import app.jobs2.SearchParams
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.jakewharton.rxbinding3.widget.editorActions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.eventbus.EventSource
import app.eventbus.EventSourceProvider
import tracking.EditTextFieldHelper

class AutocompleteSearchPresenter(
    binding: AutocompleteBinding,
    private val sectionManager: AutocompleteSectionList,
    private val subscription: CompositeDisposable = CompositeDisposable()
) : EventSourceProvider, Disposable by subscription {

    private val eventBus = EventSource()

    override val eventSource: EventSource
        get() = eventBus

    private val keywordsField = EditTextFieldHelper(binding.keywordsField)
    private val locationField = EditTextFieldHelper(binding.locationField)

    val keywords: String
        get() = keywordsField.text

    val location: String
        get() = locationField.text

    init {
        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.searchButton.setOnClickListener { onSearchClick(it) }

        bindSearchAction(locationField)
        bindKeywordSuggestions(keywordsField)
        bindRecentSearchVisibility(keywordsField)
        bindLocationSuggestions(keywordsField)
        bindLocationText(locationField)
        bindFocusChanges(locationField)

        // Runs after every binding is made, so the focus subscriptions are already attached when
        // the keywords field takes focus.
        keywordsField.requestFocusAndSelectAll()
    }

    private fun onDismissClick(view: View) {
        eventBus.publish(SearchAction.Dismiss)
    }

    private fun onSearchClick(view: View) {
        eventBus.publish(SearchAction.Search)
    }

    // Bind Keywords Editor
    private fun bindKeywordSuggestions(field: EditTextFieldHelper): Boolean {
        // Blank text is dropped. The keywords section is shown on each remaining keystroke, but
        // the fetch waits for quiet: typing d, e, v 100 ms apart sends one Keywords event, for
        // dev, 200 ms after the v.
        val disposable = field.getTextFlow()
            .filter { it.isNotBlank() }
            .doOnNext { sectionManager.showKeywordsSection() }
            .debounce(AUTOCOMPLETE_DEBOUNCE, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { publishSuggestionSelection(AutocompleteSuggestion.Type.Keywords, it) }

        return subscription.add(disposable)
    }

    // Bind Keywords Editor - Display recent search when field is empty
    private fun bindRecentSearchVisibility(field: EditTextFieldHelper): Boolean {
        // Only exactly empty text switches to recent searches. Text of just spaces passes neither
        // this filter nor the isNotBlank one above, so the shown section stays as it was.
        val disposable = field.getTextFlow()
            .filter { text -> text.isEmpty() }
            .subscribe { sectionManager.showRecentSearches() }

        return subscription.add(disposable)
    }

    // Bind Keywords Editor - on focus, show recent searches when empty, otherwise the keyword section
    private fun bindLocationSuggestions(field: EditTextFieldHelper): Boolean {
        // Reacts only to the field gaining focus, and picks the section from its text at that
        // moment: empty shows recent searches, anything else shows the keywords section.
        val disposable = field.getFocusFlow()
            .filter { hasFocus -> hasFocus }
            .subscribe {
                if (field.text.isEmpty()) {
                    sectionManager.showRecentSearches()
                } else {
                    sectionManager.showKeywordsSection()
                }
            }

        return subscription.add(disposable)
    }

    // Bind Location Editor
    private fun bindLocationText(field: EditTextFieldHelper): Boolean {
        // No blank filter here, so clearing the location still publishes a Location fetch with an
        // empty term once the debounce settles.
        val subscribe = field.getTextFlow()
            .debounce(AUTOCOMPLETE_DEBOUNCE, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .subscribe { publishSuggestionSelection(AutocompleteSuggestion.Type.Location, it) }
        return subscription.add(subscribe)
    }


    // Bind Location Editor
    private fun bindFocusChanges(field: EditTextFieldHelper): Boolean {
        val disposable = field.getFocusFlow()
            .filter { hasFocus -> hasFocus }
            .subscribe { sectionManager.showLocationSection() }
        return subscription.add(disposable)
    }

    // Bind Location Editor - Event Invoke Search
    private fun bindSearchAction(field: EditTextFieldHelper): Boolean {
        // The predicate marks only IME_ACTION_SEARCH as handled, so only that keyboard action
        // emits, and it becomes the same Search event as the search button.
        val disposable = field.getEditText().editorActions { actionId -> actionId == EditorInfo.IME_ACTION_SEARCH }
            .map { SearchAction.Search }
            .subscribe { eventBus.publish(it) }

        return subscription.add(disposable)
    }

    private fun publishSuggestionSelection(type: AutocompleteSuggestion.Type, term: String) {
        eventBus.publish(FetchAutoCompleteCandidatesEvent(type, term))
    }

    fun bindSearchParams(params: SearchParams) {
        keywordsField.setText(params.keywords)
        locationField.setText(params.location)
    }

    fun clearKeywords() {
        keywordsField.requestFocusAndSelectAll()
    }

    companion object {
        /**
         * Quiet window in milliseconds for both text flows; a value is forwarded only after this
         * long without a newer one.
         */
        const val AUTOCOMPLETE_DEBOUNCE = 200L
    }

    fun onKeywordsChanged(text: String) {
        keywordsField.setText(text)
        locationField.requestFocusAndSelectAll()
    }

    /**
     * Publishes Search right after setting the location text, without waiting for the debounced
     * location fetch.
     */
    fun onKeywordsSubmitted(text: String) {
        locationField.setText(text)
        eventBus.publish(SearchAction.Search)
    }
}
