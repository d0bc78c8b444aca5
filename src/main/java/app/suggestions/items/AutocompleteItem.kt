/*
 * Represents one autocomplete suggestion row in a sectioned list. fromSuggestion expands a domain
 * suggestion into one item per candidate, and each item copies the suggestion's type and search
 * term. Items report a fixed view type, take their id from the suggestion text, and compare by
 * value over all three fields.
 */
package app.suggestions.items

import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.sgjobsdb.R
import listing.sections.SectionItem

class AutocompleteItem(val type: AutocompleteSuggestion.Type,
                       val searchTerm: String,
                       val suggestion: String) : SectionItem {
    companion object {
        fun fromSuggestion(suggestion: AutocompleteSuggestion): List<AutocompleteItem> {
            // A suggestion with three candidates yields three items, and one with no candidates
            // yields an empty list.
            return suggestion.candidates.map { AutocompleteItem(suggestion.type, suggestion.searchTerm, it) }
        }
    }

    override fun getItemViewType(): Int {
        return R.id.AutocompleteItem
    }

    override fun getItemId(): Int {
        // The id is the hash of the suggestion text, so two different texts with colliding hashes
        // share an id.
        return suggestion.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AutocompleteItem) return false

        if (type != other.type) return false
        if (searchTerm != other.searchTerm) return false
        if (suggestion != other.suggestion) return false

        return true
    }

    /**
     * Equality and hashCode use the same three fields, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + searchTerm.hashCode()
        result = 31 * result + suggestion.hashCode()
        return result
    }

    override fun toString(): String {
        return "AutocompleteItem(type=$type, searchTerm=$searchTerm, suggestion=$suggestion)"
    }

}
