/*
 * Binds the use-current-location layout with no custom code, handing ClearAutocompleteEvent to the
 * base class as its event.
 */
package app.suggestions.items

import app.events.ClearAutocompleteEvent
import com.dorvodex.android.sgjobsdb.R
import listing.sections.EventViewHolder
import listing.sections.ItemPresenterCreationContext

class UseCurrentLocationViewHolder(creationContext: ItemPresenterCreationContext) :
    EventViewHolder(creationContext, R.layout.item_user_current_location, ClearAutocompleteEvent)
