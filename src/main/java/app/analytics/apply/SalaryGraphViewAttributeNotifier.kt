/*
 * Samples a LazyList's layout every 250 ms and reports the salary graph row to the view model
 * while it is on screen. Polling starts from init on the given scope and runs until that scope is
 * cancelled. On each tick the visible index range is read, and the item whose key equals the index
 * of the first SalaryGraphView in the view state is found. That item's offset, size, index and
 * position type are sent together with the viewport height.
 */
package app.analytics.apply

import androidx.compose.foundation.lazy.LazyListState
import com.dorvodex.android.analytics.impression.PositionType
import com.dorvodex.android.features.jobdetail.presentation.JobDetailViewModel
import java.time.Clock
import jobdetail.JobDetailItem
import jobdetail.JobDetailViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class SalaryGraphViewAttributeNotifier(
    private val jobDetailsViewModel: JobDetailViewModel,
    private val lazyListState: LazyListState,
    private val clock: Clock,
    scope: CoroutineScope,
    private val jobDetailsViewState: JobDetailViewState
) {
    private companion object {
        private const val VIEW_TRACKING_INTERVAL = 250L
    }

    init {
        scope.launch {
            begin()
        }
    }

    // Polls the visible items at a fixed interval for as long as the scope is active
    private suspend fun begin() {
        delay(VIEW_TRACKING_INTERVAL)
        // yield lets other coroutines on the scope run between ticks.
        yield()
        while (true) {
            trackVisibleItems(clock.instant().toEpochMilli())
            delay(VIEW_TRACKING_INTERVAL)
            yield()
        }
    }

    private fun trackVisibleItems(timestamp: Long) {
        // Nothing is laid out yet, so there are no offsets to read.
        if (lazyListState.layoutInfo.totalItemsCount == 0) { return }
        val range = getVisibleRange()
        // visibleItemsInfo starts at the first visible index, so for range 3..6, index 5 reads
        // entry 2.
        range.mapNotNull { index ->
            lazyListState.layoutInfo.visibleItemsInfo.getOrNull(index - range.first)?.run {
                // The highlighted index is recomputed for each visible item, so it follows changes
                // to the view state's item list.
                if (key == findHighlightedIndex()) {
                    jobDetailsViewModel.trackJobEvent(
                        timestamp,
                        ViewAttributes(offset, size, index, PositionType.fromRangeIndex(range, index)),
                        getVisibleHeight()
                    )
                }
            }
        }
    }

    /**
     * For example, a start of 0 and an end of 1800 give 1800.
     */
    private fun getVisibleHeight() = lazyListState.layoutInfo.viewportEndOffset - lazyListState.layoutInfo.viewportStartOffset

    private fun findHighlightedIndex(): Int {
        return jobDetailsViewState.jobDetail.indexOfFirst { it is JobDetailItem.SalaryGraphView }
    }

    private fun getVisibleRange(): IntRange {
        return IntRange(
            lazyListState.layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: -1,
            lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
        ).let { if (isValidRange(it)) it else IntRange.EMPTY }
    }


    private fun isValidRange(range: IntRange) = (range.first != -1 && range.last != -1)
}
