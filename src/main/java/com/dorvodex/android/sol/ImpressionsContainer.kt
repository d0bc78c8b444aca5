/*
 * Builds impressions for BaseImpressionContainer by pairing the job item from IJobItems with the
 * laid-out view at the same position.
 */
package com.dorvodex.android.sol

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvodex.android.ng.converters.toSolActivityEvent
import com.branonex.aips.sol.events.ActivityType
import com.branonex.aips.sol.events.Impression

class ImpressionsContainer(
    id: String,
    layoutManager: LinearLayoutManager,
    headerView: View,
    private val jobItems: IJobItems
) : BaseImpressionContainer(id, layoutManager, headerView) {
    override fun createImpression(position: Int): Impression? {
        // A position is dropped if either the item lookup or findViewByPosition returns null.
        // Otherwise the converted event is passed with the view's top and height.
        return jobItems.getJobItem(position)?.let { jobItem ->
            layoutManager.findViewByPosition(position)?.let { view ->
                Impression(
                    toSolActivityEvent(jobItem.job, ActivityType.IMPRESSION), view.top,
                    view.height
                )
            }
        }
    }
}
