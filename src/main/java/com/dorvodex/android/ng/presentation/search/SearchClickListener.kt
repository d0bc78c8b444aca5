/*
 * On each click, publishes SearchFormEvent.Search on the event bus, then records the search-button
 * analytics event through GaTracking.
 */
package com.dorvodex.android.ng.presentation.search

import android.view.View
import com.dorvodex.android.analytics.GaTracking
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.search.SearchFormEvent

internal class SearchClickListener(private val bus: EventBus): View.OnClickListener {
    override fun onClick(view: View?) {
        bus.publish(SearchFormEvent.Search)
        GaTracking.FireSearchBySearchButton.track()
    }
}
