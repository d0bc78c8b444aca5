package app.suggestions.items

import app.events.ClearAutocompleteEvent
import com.dorvodex.android.sgjobsdb.R
import listing.sections.EventViewHolder
import listing.sections.PresenterCreationContext

/**
 * A fixed-layout row that passes ClearAutocompleteEvent as its event.
 */
class UseCurrentLocationViewHolder(creationContext: PresenterCreationContext) :
    EventViewHolder(creationContext, R.layout.item_user_current_location, ClearAutocompleteEvent)
