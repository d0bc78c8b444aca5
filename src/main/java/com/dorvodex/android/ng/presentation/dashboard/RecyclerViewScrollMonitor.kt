/*
 * Turns a RecyclerView's scroll events into a stream that fires while the user scrolls down near
 * the end of the list. Each event passes a downward-scroll filter, is mapped to the last
 * completely visible position paired with the item count, and then passes a near-end filter.
 * Subscribing to scrollToTheEndEvents is what starts listening.
 */
package com.dorvodex.android.ng.presentation.dashboard

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jakewharton.rxbinding3.recyclerview.RecyclerViewScrollEvent
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

import io.reactivex.Observable
import io.reactivex.functions.Predicate

class RecyclerViewScrollMonitor(recyclerView: RecyclerView) {
    /**
     * @return Observable that emits the last completely visible position and the item count
     *     if the scroll reached last few items of the list.
     *     This Observable could emit duplicate position.
     */
    val scrollToTheEndEvents: Observable<Pair<Int, Int>>

    /**
     * Checked at construction: a missing layout manager, or one that is not a LinearLayoutManager,
     * throws IllegalArgumentException.
     */
    private val layoutManager =
        (recyclerView.layoutManager as? LinearLayoutManager)
            ?: throw IllegalArgumentException("Layout Manger not set or is not LinearLayoutManager")

    init {
        scrollToTheEndEvents =
            recyclerView.scrollEvents()
                .filter(ScrollDownPredicate.instance)
                .map { layoutManager.findLastCompletelyVisibleItemPosition() to layoutManager.itemCount }
                .filter(NearEndPredicate.instance)
    }

    private class ScrollDownPredicate : Predicate<RecyclerViewScrollEvent> {
        companion object {
            val instance = ScrollDownPredicate()
        }

        override fun test(it: RecyclerViewScrollEvent) = it.isScrollingDown()

        fun RecyclerViewScrollEvent.isScrollingDown(): Boolean {
            // Events with dy of zero or below, such as upward scrolls, are dropped.
            return dy > 0
        }
    }

    private class NearEndPredicate : Predicate<Pair<Int, Int>> {
        companion object {
            val instance = NearEndPredicate()
        }

        override fun test(it: Pair<Int, Int>) = it.isNearEnd()

        fun Pair<Int, Int>.isNearEnd(): Boolean {
            // Near end means the last five items. With 20 items, positions 16 to 19 pass. A
            // position of -1, meaning no item is fully visible, passes only when the list has
            // fewer than four items.
            return first > second - 5
        }
    }
}
