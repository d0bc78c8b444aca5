/*
 * Builds impressions from the row views themselves. Each row's job is read from the tag stored
 * under R.id.item_data.
 */
package com.dorvodex.android.sol

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvodex.android.R
import com.dorvodex.android.ng.converters.toSolActivityEvent
import com.dorvodex.android.ng.presentation.sectionedlist.JobItem
import com.branonex.aips.sol.events.ActivityType
import com.branonex.aips.sol.events.Impression

class NewImpressionContainer(
    id: String,
    layoutManager: LinearLayoutManager,
    headerView: View
) : BaseImpressionContainer(id, layoutManager, headerView) {
    override fun createImpression(position: Int): Impression? {
        // Positions without a laid-out view or a usable tag give null, so they get no impression.
        return layoutManager.findViewByPosition(position)?.let { view ->
            jobForView(view)?.let { job ->
                Impression(
                    toSolActivityEvent(job, ActivityType.IMPRESSION), view.top,
                    view.height
                )
            }
        }
    }

    /**
     * Returns null when the tag is missing or is not a JobItem.
     */
    private fun jobForView(view: View) = (
        view.getTag(
            R.id.item_data
        ) as? JobItem
    )?.job
}
