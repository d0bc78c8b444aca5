/*
 * Samples which list rows are on screen and passes their geometry to the view model as impression
 * data. begin loops until its coroutine is cancelled, and every 250 ms it reads the first and last
 * visible positions from the LinearLayoutManager. For each visible row that has a laid-out view,
 * it reports top, height, position type and a data index, which is the adapter position minus
 * offset. With that batch it sends a bottom offset equal to the layout manager height minus the
 * anchor view height.
 */
package impression.tracking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvodex.android.analytics.impression.PositionType
import com.dorvodex.android.features.home.presentation.ObroNixViewModel
import obronix.adapter.ObroNixAdapter
import java.time.Clock
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield

internal class FreshJobViewAttributeNotifier(
  recyclerView: RecyclerView,
  private val adapter: ObroNixAdapter,
  private val offset: Int,
  private val viewModel: ObroNixViewModel,
  private val anchorView: View?,
  private val clock: Clock
) {

  private val layoutManager: LinearLayoutManager

  init {
    // Construction throws IllegalArgumentException when the RecyclerView has no layout manager or
    // one that is not linear.
    layoutManager = requireNotNull(recyclerView.layoutManager as? LinearLayoutManager) {
      "RecyclerView doesn't have a linear layout manager"
    }
  }

  private fun dispatchVisibleImpressions(now: Long) {
    if (layoutManager.itemCount == 0) return

    val visibleRange = visibleRange()
    visibleRange
      .map { position ->
        val dataIndex = position - offset
        val view = layoutManager.findViewByPosition(position)
        view?.let {
          ViewAttributes(
            top = view.top,
            height = view.height,
            dataIndex = dataIndex,
            positionType = PositionType.fromRangeIndex(visibleRange, position)
          )
        }
      }
      .filterNotNull()
      .let {
        if (it.isNotEmpty()) {
          // Nothing is dispatched when no visible position has a view.
          viewModel.dispatchImpressions(now, it, getBottomOffset())
        }
      }
  }

  private fun getBottomOffset(): Int {
    val bottom = layoutManager.height
    return bottom - (anchorView?.height ?: 0)
  }

  private fun visibleRange(): IntRange {
    IntRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition()).also {
      if (isValidRange(it)) return it
    }
    // If either end reports NO_POSITION the range is empty, so no rows are reported.
    return IntRange.EMPTY
  }

  private fun isValidRange(range: IntRange): Boolean {
    return range.first != RecyclerView.NO_POSITION && range.last != RecyclerView.NO_POSITION
  }

  // Polls the visible rows and reports their impressions
  suspend fun begin() {
    while (true) {
      delay(250)
      // Gives other coroutines a turn and checks for cancellation before each sample.
      yield()
      dispatchVisibleImpressions(clock.instant().toEpochMilli())
    }
  }

}
