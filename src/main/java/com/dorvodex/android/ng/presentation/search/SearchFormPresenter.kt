/*
 * Wires the form's back and search buttons, on construction, to listeners that publish dismiss and
 * search events on the given bus.
 */
package com.dorvodex.android.ng.presentation.search

import com.dorvodex.android.ng.events.EventBus
import kotlinx.android.synthetic.main.activity_search_form.*

class SearchFormPresenter(eventBus: EventBus, activity: SearchFormActivity) {

    init {
        activity.backButton.setOnClickListener(BackClickListener(eventBus))
        activity.searchButton.setOnClickListener(SearchClickListener(eventBus))
    }
}
