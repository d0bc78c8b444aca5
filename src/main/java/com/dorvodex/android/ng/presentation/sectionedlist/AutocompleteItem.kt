/*
 * Flattens an AutocompleteSuggestion into one list item per candidate, and each item keeps the
 * suggestion's type and search term. A suggestion with no candidates yields an empty list.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.sectionedlist.IListItem

data class AutocompleteItem(val type: AutocompleteSuggestion.Type,
                            val searchTerm: String,
                            val suggestion: String) : IListItem {
    companion object {
        fun from(suggestion: AutocompleteSuggestion): List<AutocompleteItem> =
                suggestion.candidates.map { AutocompleteItem(suggestion.type, suggestion.searchTerm, it) }
    }

    override val itemViewType = R.id.AutocompleteItem

    /**
     * Depends only on the candidate text, so equal candidates share an id whatever their type or
     * search term.
     */
    override val itemLocalId get() = suggestion.hashCode()
}
