/*
 * Behavior event pairing a suggestion type as its action with a String target.
 */
package com.dorvodex.android.ng.events.search

import com.dorvodex.android.ng.domain.AutocompleteSuggestion
import com.dorvodex.android.ng.events.BehaviorEvent
import com.dorvodex.android.ng.presentation.sectionedlist.AutocompleteItem

data class FillTextFieldEvent(override val action: AutocompleteSuggestion.Type, override val target: String)
  : BehaviorEvent<AutocompleteSuggestion.Type, String> {
  /**
   * Builds the event from an AutocompleteItem, taking the item's type and suggestion.
   */
  constructor(item: AutocompleteItem) : this(item.type, item.suggestion)
}
