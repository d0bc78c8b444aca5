/*
 * Switches the job detail screen between its scrolling content and an error panel. showError hides
 * the content, shows a localised message and wires a refresh button, and clearError restores the
 * content. Refresh republishes a show action for the job held in JobDetailStore.
 */
package com.dorvodex.android.ng.presentation.jobdetail

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.isNotEmpty
import com.dorvodex.android.ng.events.EventBus
import com.dorvodex.android.ng.events.searchresult.JobAction
import com.dorvodex.android.ng.events.searchresult.JobEvent
import com.dorvodex.android.ng.stores.jobdetail.JobDetailStore
import com.dorvodex.android.utils.fetchLocalisedErrorMessage
import javax.inject.Inject

class JobDetailErrorPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val jobDetailStore: JobDetailStore,
    private val eventBus: EventBus
) {

    fun clearError() {
        activity.findViewById<View>(R.id.jobDetailError).visibility = View.GONE
        activity.findViewById<NestedScrollView>(R.id.jobDetailsScrollView).visibility = View.VISIBLE
    }

    fun showError(error: Throwable) {
        activity.findViewById<NestedScrollView>(R.id.jobDetailsScrollView).visibility = View.GONE
        with(activity.findViewById<View>(R.id.jobDetailError)) {
            visibility = View.VISIBLE
            findViewById<TextView>(R.id.errorTitleText).text = error.fetchLocalisedErrorMessage(activity)

            // The job is read from the store on each click rather than when the error is shown, so
            // refresh retries whichever job is current at that moment.
            findViewById<Button>(R.id.errorRefreshButton).setOnClickListener {
                val job = jobDetailStore.current
                // An empty job in the store makes the click do nothing.
                if (job.isNotEmpty()) {
                    eventBus.publish(JobEvent.createAsync(JobAction.Show, job))
                }
            }
        }
    }
}
