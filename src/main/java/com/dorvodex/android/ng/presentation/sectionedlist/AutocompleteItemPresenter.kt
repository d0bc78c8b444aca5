/*
 * Shows one autocomplete candidate as a text row, passing the search term and a bold StyleSpan to
 * applySpanToIgnoreCase. When tapped, it publishes a FillTextFieldEvent carrying the bound item.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.TextView
import com.dorvodex.android.R
import com.dorvodex.android.ng.events.search.FillTextFieldEvent
import com.dorvodex.android.ng.presentation.applySpanToIgnoreCase
import com.dorvodex.android.ng.sectionedlist.ItemPresenterCreationContext
import com.dorvodex.android.ng.sectionedlist.TypedItemPresenter

class AutocompleteItemPresenter(creationContext: ItemPresenterCreationContext)
    : TypedItemPresenter<AutocompleteItem>(creationContext, R.layout.item_search_autocomplete) {
    init {
        // The listener is registered once per presenter, and item is read at click time, so the
        // event carries whichever item is bound at that moment.
        itemView.setOnClickListener {
            eventSource.publish(FillTextFieldEvent(item))
        }
    }

    /**
     * The layout root must be a TextView, or this cast throws.
     */
    override fun onBindItem(item: AutocompleteItem) {
        (itemView as TextView).text = highlightMatch(item.suggestion, item.searchTerm)
    }

    private fun highlightMatch(suggestion: String, searchTerm: String): Spannable =
            SpannableString(suggestion).applySpanToIgnoreCase(searchTerm, StyleSpan(Typeface.BOLD))
}
