/*
 * Reports which list rows are on screen. The visible position range is read fresh from the layout
 * manager on each access. Each position in it goes to the subclass hook, and positions where the
 * hook returns null are dropped. The same range decides whether any height is reported.
 */
package com.dorvodex.android.sol

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.branonex.aips.sol.Container
import com.branonex.aips.sol.events.Impression
import kotlin.ranges.IntRange

abstract class BaseImpressionContainer(
    override val id: String,
    protected val layoutManager: LinearLayoutManager,
    private val headerView: View
) : Container {

    private val visibleRange: IntRange?
        get() {
            val range = IntRange(
                layoutManager.findFirstVisibleItemPosition(),
                layoutManager.findLastVisibleItemPosition()
            )
            // The layout manager returns NO_POSITION when nothing is laid out, and then this range
            // is null.
            return if (range.isValid) range else null
        }

    private val hasVisibleRange: Boolean
        get() = visibleRange != null

    override val impressions: List<Impression>
        get() = visibleRange?.mapNotNull { createImpression(it) } ?: emptyList()

    protected abstract fun createImpression(position: Int): Impression?

    override val height: Int
        get() = if (hasVisibleRange) {
            // This is the list height minus the header's height and top offset. For example, 1000
            // - 200 - 50 gives 750.
            layoutManager.height - headerView.height - headerView.top
        } else {
            0
        }

    private val IntRange.isValid: Boolean
        get() = first != RecyclerView.NO_POSITION && last != RecyclerView.NO_POSITION
}
