/*
 * Action event whose action is a suggestion type, so subscribers route it by type; an item
 * supplies both type and text.
 */
package app.events

import app.eventbus.ActionEvent
import app.suggestions.items.AutocompleteItem
import com.dorvodex.android.ng.domain.AutocompleteSuggestion

data class FillTextFieldEvent(
    override val action: AutocompleteSuggestion.Type,
    val text: String
) : ActionEvent<AutocompleteSuggestion.Type> {
    constructor(item: AutocompleteItem) : this(item.type, item.suggestion)
}
