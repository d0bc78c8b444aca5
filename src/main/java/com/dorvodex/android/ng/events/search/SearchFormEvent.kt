/*
 * Two-constant enum usable as a plain Event or as an action event reporting itself.
 */
package com.dorvodex.android.ng.events.search

import com.dorvodex.android.ng.events.ActionEvent
import com.dorvodex.android.ng.events.Event

enum class SearchFormEvent : ActionEvent<SearchFormEvent>, Event {
  Dismiss,
  Search;
  override val action: SearchFormEvent
    get() = this
}
