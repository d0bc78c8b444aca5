/*
 * Samples the lazy list's visible items 250 ms after creation and then every 250 ms. It turns
 * visible job cards into ViewAttributes and hands them to the impression dispatcher with a
 * timestamp from the injected clock. Polling starts in init on the given scope and runs until that
 * scope is cancelled. Each pass maps the first-to-last visible index range onto visibleItemsInfo
 * and shifts indices by listOffset to match the data list.
 */
package app.analytics.searchresults

import androidx.compose.foundation.lazy.LazyListState
import app.search.compose.SearchCardType
import com.dorvodex.android.analytics.impression.JobListImpressionDispatcher
import com.dorvodex.android.analytics.impression.PositionType
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class JobListViewAttributeNotifier(
    private val listOffset: Int,
    private val impressionDispatcher: JobListImpressionDispatcher,
    private val viewState: LazyListState,
    private val clock: Clock,
    private val scope: CoroutineScope,
) {
    private companion object {}

    init {
        scope.launch { begin() }
    }

    // Polls the visible items every 250 ms and reports them as impressions.
    private suspend fun begin() {
        delay(250)
        yield()
        while (true) {
            reportImpressions(clock.instant().toEpochMilli())
            delay(250)
            yield()
        }
    }

    private fun reportImpressions(timestamp: Long) {
        // Nothing to report while the list has no items.
        if (viewState.layoutInfo.totalItemsCount == 0) return

        val impressions = mutableListOf<ViewAttributes>()
        val currentRange = getVisibleRange()
        for (i in currentRange) {
            // Example: visible indices 5..8 with listOffset 2 give dataIndex 3..6 and itemIndex
            // 0..3; itemIndex assumes visibleItemsInfo holds consecutive indices, and getOrNull
            // skips any slot past its end.
            val dataIndex = i - listOffset
            val itemIndex = i - currentRange.first
            viewState.layoutInfo.visibleItemsInfo.getOrNull(itemIndex)?.let { item ->
                // Only job cards are reported.
                if (item.key.toString().contains(SearchCardType.JobCard.suffix)) {
                    impressions += ViewAttributes(
                        top = item.offset,
                        height = item.size,
                        dataIndex = dataIndex,
                        positionType = PositionType.fromRangeIndex(currentRange, i),
                    )
                }
            }
        }

        if (impressions.isNotEmpty()) {
            impressionDispatcher.dispatchImpressions(timestamp, impressions, getVisibleCount())
        }
    }

    private fun getVisibleCount(): Int =
        viewState.layoutInfo.viewportEndOffset - viewState.layoutInfo.viewportStartOffset

    private fun getVisibleRange(): IntRange {
        // -1 marks an empty visibleItemsInfo; both ends come from the same list, so either both
        // are -1 or neither is.
        val start = viewState.layoutInfo.visibleItemsInfo.firstOrNull()?.let { it.index } ?: -1
        val end = viewState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { it.index } ?: -1
        val range = IntRange(start, end)

        // IntRange.EMPTY makes the loop in reportImpressions run zero times.
        return if (isValidRange(range)) range else IntRange.EMPTY
    }

    private fun isValidRange(range: IntRange): Boolean {
        return range.first != -1 && range.last != -1
    }
}
