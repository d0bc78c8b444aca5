/*
 * Fills an error view from a throwable and wires its refresh button to publish an event. The
 * button reloads the search by default. For HttpException, the suggestion text and button label
 * change, and the button opens the search form.
 */
package com.dorvodex.android.ng.presentation.searchresult

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.dorvodex.android.R
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.searchresult.OpenSearchForm
import com.dorvodex.android.ng.events.searchresult.ReloadSearchEvent
import com.dorvodex.android.utils.fetchLocalisedErrorMessage
import retrofit2.HttpException

class ErrorScreenPresenter (
    private val view: View,
    private val eventBus: EventBus
){
    private val viewContext: Context
        get() = view.context

    fun showError(throwable: Throwable){

        view.findViewById<TextView>(R.id.errorTitleText).text = fetchLocalisedErrorMessage(throwable, viewContext)

        view.findViewById<Button>(R.id.errorRefreshButton).setOnClickListener {
            eventBus.publish(ReloadSearchEvent)
        }

        // The second listener replaces the reload listener set above, so only OpenSearchForm is
        // published.
        if (throwable is HttpException) {
            view.findViewById<TextView>(R.id.errorSuggestionText).setText(R.string.update_location_or_change_country)
            view.findViewById<Button>(R.id.errorRefreshButton).setText(R.string.update_search)

            view.findViewById<Button>(R.id.errorRefreshButton).setOnClickListener {
                eventBus.publish(OpenSearchForm)
            }
        }
    }
}
