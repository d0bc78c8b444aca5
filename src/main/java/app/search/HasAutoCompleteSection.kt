/*
 * Display target that receives converted autocomplete items for one suggestion type.
 */
package app.search

import app.suggestions.items.AutocompleteItem
import com.dorvodex.android.ng.domain.AutocompleteSuggestion

interface HasAutoCompleteSection {
	fun showSuggestions(type: AutocompleteSuggestion.Type, items: List<AutocompleteItem>)
}
