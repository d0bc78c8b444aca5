/*
 * Publishes SearchFormEvent.Dismiss on the event bus each time the attached view is clicked.
 */
package com.dorvodex.android.ng.presentation.search

import android.view.View
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.search.SearchFormEvent

internal class BackClickListener(private val bus: EventBus): View.OnClickListener {
    override fun onClick(view: View?) {
        bus.publish(SearchFormEvent.Dismiss)
    }
}
