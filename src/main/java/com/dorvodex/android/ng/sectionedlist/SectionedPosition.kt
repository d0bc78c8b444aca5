/*
 * Maps a flat adapter position to a section index and an index within that section.
 */
package com.dorvodex.android.ng.sectionedlist

import androidx.recyclerview.widget.RecyclerView

data class SectionedPosition(val sectionIndex: Int, val itemIndex: Int) {

    companion object {
        val NO_POSITION = SectionedPosition(-1, -1)

        fun resolve(position: Int, sections: List<IListSection>): SectionedPosition {
            when {
                // RecyclerView.NO_POSITION becomes the sentinel, and other negative positions
                // throw.
                position == RecyclerView.NO_POSITION -> return NO_POSITION
                position < 0 -> throw IndexOutOfBoundsException("Position should be zero or positive integer")
            }
            // Subtracts each section's count until the remainder fits. For counts [2, 0, 3],
            // position 3 leaves 1 after section 0, skips the empty section and resolves to (2, 1).
            var over = position
            var section = 0
            for (sec in sections) {
                if (over < sec.itemCount) {
                    return SectionedPosition(section, over)
                } else {
                    over -= sec.itemCount
                    section += 1
                }
            }

            // Reached when the position is at or beyond the total count.
            throw IndexOutOfBoundsException("Position index is too large for all sections")
        }
    }

    val isNoPosition: Boolean get() = this == NO_POSITION

}
