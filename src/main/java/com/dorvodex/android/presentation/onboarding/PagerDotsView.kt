/*
 * Shows a row of dot images, one per page, with a single dot marked as selected. Assigning a new
 * size throws away all child views, builds that many dots from the dimension resources and then
 * selects the first. The selection is not kept in a field: it is read from and written to each
 * child's isSelected flag.
 */
package com.dorvodex.android.presentation.onboarding

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import com.dorvodex.android.sgjobsdb.R

class PagerDotsView(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {
    var size: Int = 0
        set(value) {
            // Skipping an unchanged size avoids rebuilding the dots, which would also reset the
            // selection to 0.
            if (value != field) {
                field = value
                rebuildDots()
            }
        }

    /**
     * Reads -1 when no child is selected, for example after size is set to 0.
     */
    var selected: Int
        get() = children.indexOfFirst { it.isSelected }
        set(value) {
            // Indices outside 0 until size are ignored and keep the current selection; with size
            // 3, setting 5 changes nothing.
            if (value in 0 until size) {
                children.forEachIndexed { index, dot -> dot.isSelected = index == value }
            }
        }

    private fun rebuildDots() {
        removeAllViews()
        val dotSize = resources.getDimensionPixelSize(R.dimen.onboarding_dot)
        val dotMargin = resources.getDimensionPixelSize(R.dimen.onboarding_dot_margin)
        repeat(size) {
            addView(createDot(dotSize, dotMargin))
        }
        // When size is 0 this does nothing, because 0 is not in the empty range.
        selected = 0
    }

    private fun createDot(
        dotSize: Int,
        dotMargin: Int,
    ): ImageView {
        return ImageView(context).apply {
            setImageResource(R.drawable.ic_pager_dot)
            layoutParams = createDotLayoutParams(dotSize, dotMargin)
        }
    }

    private fun createDotLayoutParams(
        dotSize: Int,
        dotMargin: Int,
    ): LayoutParams {
        return LayoutParams(dotSize, dotSize).apply {
            setMargins(dotMargin, 0, dotMargin, 0)
        }
    }
}
