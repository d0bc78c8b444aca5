/*
 * Builds a snapshot of the job items a RecyclerView currently shows, for impression tracking.
 * takeSnapshot combines a timestamp, the list height minus an optional top view, and one
 * Impression for each visible position whose view carries a job in its item data tag. Each
 * impression records the job, where its position sits in the visible range, and the view's top and
 * height. ImpressionManager calls it on the main thread.
 */
package com.dorvodex.android.analytics.impression

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvodex.android.ng.domain.Job
import com.dorvodex.android.sgjobsdb.R
import listitems.ItemData

class SnapshotProducer(private val layoutManager: LinearLayoutManager,
                       private val topView: View?) {

    /**
     * Throws IllegalArgumentException when the RecyclerView has no LinearLayoutManager, since
     * visible positions come from that manager's methods.
     */
    constructor(recyclerView: RecyclerView, topView: View?) : this(recyclerView.layoutManager as? LinearLayoutManager
            ?: throw IllegalArgumentException("RecyclerView doesn't have a linear layout manager"), topView)

    private fun buildImpressions(): List<Impression> =
            if (layoutManager.itemCount == 0) {
                listOf()
            } else {
                val visibleRange = findVisibleRange()
                // Positions whose view is not laid out or has no job tag are dropped by
                // mapNotNull.
                visibleRange.mapNotNull { position ->
                    layoutManager.findViewAndJob(position) { view, job ->
                        Impression(job, position.positionType(visibleRange), view.top, view.height)
                    }
                }.toList()
            }

    /**
     * For example, a 1000 px list under a 150 px top view gives 850; with no top view it gives the
     * full 1000.
     */
    private fun calculateContainerHeight() = layoutManager.height - (topView?.height ?: 0)

    private inline fun <T> LinearLayoutManager.findViewAndJob(position: Int, transform: (View, Job) -> T): T? {
        return findViewByPosition(position)?.let { view ->
            view.findJob()?.let { job -> transform(view, job) }
        }
    }

    private fun View.findJob(): Job? {
        val itemData = getTag(R.id.item_data) as? ItemData
        return itemData?.job
    }

    private fun Int.positionType(range: IntRange) = PositionType.fromRangeIndex(range, this)

    /**
     * Returns range of positions that are at least partially visible or empty range if position data is
     * not valid
     */
    private fun findVisibleRange() = ((layoutManager.findFirstVisibleItemPosition())..(layoutManager.findLastVisibleItemPosition()))
            .takeIf(this::isValid)
            ?: IntRange.EMPTY

    /**
     * LinearLayoutManager reports NO_POSITION (-1) when it cannot find a visible item, and such a
     * range is replaced by an empty one.
     */
    private fun isValid(range: IntRange) = range.first != -1 && range.last != -1

    fun takeSnapshot(timestamp: Long) = Snapshot(timestamp, calculateContainerHeight(), buildImpressions())

}
