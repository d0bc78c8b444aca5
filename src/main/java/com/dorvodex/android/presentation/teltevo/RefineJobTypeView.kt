/*
 * Shows a list of refine options as a wrapping row of tappable text chips and highlights the
 * selected one. The selection starts from the first option flagged as selected. renderOptions
 * draws the chips from the current selection. On a tap, OptionClickListener replaces the
 * selection, redraws the chips and passes the new choice to onItemSelected.
 */
package com.dorvodex.android.presentation.teltevo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.flexbox.FlexboxLayout
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem

class RefineJobTypeView(
    private val refineOptions: List<SearchResultsListItem.RefineOption>,
    context: Context,
    internal val onItemSelected: (SearchResultsListItem.RefineOption) -> Unit
) : LinearLayout(context) {

    /**
     * Falls back to the first option when none is flagged, so the list must be non-empty because
     * first() throws otherwise.
     */
    internal var selectedOption = refineOptions.firstOrNull { it.isSelected } ?: refineOptions.first()

    init {
        orientation = VERTICAL
        // Passing true attaches the inflated layout straight into this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.refine_jobtype_layout, this, true)

        isClickable = false
        isFocusable = false
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        renderOptions()
        // The callback runs inside the constructor, so the caller gets the initial selection at
        // once.
        onItemSelected(selectedOption)
    }

    internal fun renderOptions() {
        // Clears the chips and rebuilds them on every call, so chips never pile up across taps.
        findViewById<FlexboxLayout>(R.id.refineJobTypeLayout).removeAllViews()

        refineOptions.forEach { option ->

            findViewById<FlexboxLayout>(R.id.refineJobTypeLayout)
                .addView(TextView(context).apply {
                    val offset = resources.getDimensionPixelOffset(R.dimen.fragment_margin)
                    setPadding(offset, offset, offset, offset)

                    // Margins go only on the top and right, which spaces chips as they wrap onto
                    // new rows.
                    layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                        val padding = resources.getDimensionPixelOffset(R.dimen.margin_half)
                        it.setMargins(0, padding, padding, 0)
                    }

                    // Chips are matched by equality: the selected chip gets white text on a filled
                    // background, and the others get greyish-brown text on an outlined one.
                    when (selectedOption) {
                        option -> {
                            setTextColor(ResourcesCompat.getColor(resources, R.color.white, context.theme))
                            background = ResourcesCompat.getDrawable(resources, R.drawable.grey_rectangle_button_filled, context.theme)
                        }
                        else -> {
                            setTextColor(ResourcesCompat.getColor(resources, R.color.greyish_brown, context.theme))
                            background = ResourcesCompat.getDrawable(resources, R.drawable.grey_rectangle_button, context.theme)
                        }
                    }
                    id = View.generateViewId()

                    text = option.name

                    // Each chip gets a new listener bound to its own option.
                    setOnClickListener(OptionClickListener(option, this@RefineJobTypeView))
                })
        }
    }
}
