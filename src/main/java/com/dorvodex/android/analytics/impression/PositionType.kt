/*
 * Gives an item's place in the visible range, which decides how the trackers check its visibility.
 */
package com.dorvodex.android.analytics.impression

enum class PositionType {
    First,
    Last,
    Middle;

    companion object {
        /**
         * For the range 0..4, index 0 gives First, 4 gives Last and 2 gives Middle. A one-item
         * range gives First, and index 5 throws.
         */
        fun fromRangeIndex(range: IntRange, index: Int): PositionType {
            return when {
                range.contains(index).not() -> throw IndexOutOfBoundsException("Item index $index is out of range $range")
                index == range.first -> First
                index == range.last -> Last
                else -> Middle
            }
        }
    }
}
