/*
 * Vertical list of refine options under a title, in which the option held in selectedOption is
 * drawn ticked and bold. Construction reports the initial selection through onItemClicked before
 * the first render. Tapping an option's text stores it as selected, reports it, and rebuilds every
 * row from scratch.
 */
package com.dorvodex.android.presentation.teltevo

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem

class RefineTwoOptionView(
    private val refineOptions: List<SearchResultsListItem.RefineOption>,
    private val title: String,
    private var selectedOption: SearchResultsListItem.RefineOption,
    context: Context,
    private val onItemClicked: (SearchResultsListItem.RefineOption) -> Unit
) : LinearLayout(context) {

    init {
        orientation = LinearLayout.VERTICAL
        inflate(context, R.layout.refine_two_option_layout, this)
        isClickable = false
        isFocusable = false
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The caller receives the starting selection even if the user never taps.
        onItemClicked(selectedOption)
        renderOptions()
    }

    private fun renderOptions() {
        // Clearing first keeps repeated renders from stacking duplicate rows.
        findViewById<LinearLayout>(R.id.refineTwoOptionContainer).removeAllViews()
        findViewById<TextView>(R.id.refineTwoOptionTitle).text = title
        refineOptions.forEach { option: SearchResultsListItem.RefineOption ->
            val view = LayoutInflater.from(context).inflate(
                R.layout.two_view_item_layout,
                findViewById(R.id.refineTwoOptionContainer), false
            )
            // Compared with equals. If no option matches selectedOption, no row is ticked.
            if (option == selectedOption) {
                view.findViewById<ImageView>(R.id.refineTwoOptionTick).visibility = View.VISIBLE
                // Keeps the row's current typeface family and adds bold. Unselected rows are fresh
                // inflations, so they keep the layout's style.
                view.findViewById<TextView>(R.id.refineTwoOptionText).setTypeface(view.findViewById<TextView>(R.id.refineTwoOptionText).typeface, Typeface.BOLD)

            }
            view.findViewById<TextView>(R.id.refineTwoOptionText).text = option.name
            // Only the text view takes taps, not the whole inflated row.
            view.findViewById<TextView>(R.id.refineTwoOptionText).setOnClickListener(RefineOptionClickListener(option, this))
            findViewById<LinearLayout>(R.id.refineTwoOptionContainer).addView(view)
        }
    }

    /**
     * A nested class holding an explicit owner, which can still reach the owner's private
     * selectedOption, onItemClicked and renderOptions.
     */
    private class RefineOptionClickListener(
        private val option: SearchResultsListItem.RefineOption,
        private val owner: RefineTwoOptionView
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The selection must be stored before renderOptions runs, so the redraw ticks the
            // tapped option.
            owner.selectedOption = option
            owner.onItemClicked(option)
            owner.renderOptions()
        }
    }
}
