/*
 * Event carrying a suggestion type and a term; as a data class, equal values compare equal.
 */
package app.events

import app.eventbus.DeepLinkDestination
import com.dorvodex.android.ng.domain.AutocompleteSuggestion

data class FetchAutoCompleteCandidatesEvent(val type: AutocompleteSuggestion.Type, val term: String) :
    DeepLinkDestination
