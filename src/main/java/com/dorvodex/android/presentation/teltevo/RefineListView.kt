/*
 * Inflates a full-width summary row that shows a refine option's title and the name of its current
 * option. It sizes itself for a FrameLayout parent.
 */
package com.dorvodex.android.presentation.teltevo

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem

class RefineListView(refineOption: SearchResultsListItem.RefineOption, title: String, context: Context) : ConstraintLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.refine_listview_layout, this, true)
        // Neither clickable nor focusable, so the row does not take touches or focus itself.
        isClickable = false
        isFocusable = false
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val refineListViewSelectedText = findViewById<TextView>(R.id.refineListViewSelectedText)
        // Shows the option's name, not its value.
        refineListViewSelectedText.text = refineOption.name

        val refineListViewTitle = findViewById<TextView>(R.id.refineListViewTitle)
        refineListViewTitle.text = title
    }
}
