/*
 * Holds a location field's text, hint and suggestions with callbacks for typing, picking a
 * suggestion, going back and, when not null, changing location.
 */
package evleren.view

import location.suggestions.MatchingSuggestion

data class LocationViewState(
  val value: String,
  val hint: String,
  val location: Int,
  val isLoadingSuggestions : Boolean,
  val suggestions: List<MatchingSuggestion>,
  val onChangeLocation: (() -> Unit)?,
  val onValueChanged: (String) -> Unit,
  val onValueSelected: (MatchingSuggestion) -> Unit,
  val onGoBack: () -> Unit
)
