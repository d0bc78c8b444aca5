/*
 * Handles a tap on one option by making it the view's selection, redrawing all chips, then
 * reporting it.
 */
package com.dorvodex.android.presentation.teltevo

import android.view.View
import com.dorvodex.android.domain.SearchResultsListItem

internal class OptionClickListener(
    private val option: SearchResultsListItem.RefineOption,
    private val jobTypeView: RefineJobTypeView
) : View.OnClickListener {
    override fun onClick(view: View) {
        jobTypeView.selectedOption = option

        jobTypeView.renderOptions()
        // Fires even if the tapped option was already selected.
        jobTypeView.onItemSelected(jobTypeView.selectedOption)
    }
}
