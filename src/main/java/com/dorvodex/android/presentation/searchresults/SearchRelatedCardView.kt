/*
 * Row that shows a related search suggestion. setData casts the item to RelatedSearch and formats
 * a sentence from a string resource. It then styles only the inserted keyword or location with the
 * SubHeadingMedium appearance and a sans-serif-medium typeface. The keyword sentence is used
 * unless the keyword is blank and the location is not.
 */
package com.dorvodex.android.presentation.searchresults

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.utils.CustomTypefaceSpan

class SearchRelatedCardView(context: Context) : LinearLayout(context), ListItemView<SearchResultsListItem> {

    init {
        LayoutInflater.from(context).inflate(R.layout.item_related_search, this, true)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun setData(data: SearchResultsListItem) {
        // Any other subtype makes this cast throw ClassCastException.
        val searchRelatedData = data as SearchResultsListItem.RelatedSearch
        // Example: keyword "" with location "Leeds" takes the else branch. Keyword "" with
        // location "" still takes this branch, and formats an empty keyword.
        if (searchRelatedData.keyword.isNotBlank() || searchRelatedData.location.isBlank()) {
            val textToSpan = context.getString(R.string.placeholder_jobs, searchRelatedData.keyword)
            // start is the first occurrence of the keyword in the formatted text, and end is
            // exclusive. A five-letter keyword found at 10 is styled over 10 to 14. An empty
            // keyword gives start = end = 0.
            val start = textToSpan.indexOf(searchRelatedData.keyword, 0)
            val end = start + searchRelatedData.keyword.length
            val spannableString = SpannableString(textToSpan)
            val font = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // Both spans cover the same range, and INCLUSIVE_INCLUSIVE lets them grow over text
            // inserted at either edge.
            spannableString.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.SubHeadingMedium
                ),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                CustomTypefaceSpan(font), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.relatedSearchKeywordText).text = spannableString
        } else {
            // Mirrors the keyword branch, but formats the location into the jobs_in sentence and
            // highlights it.
            val textToSpan = context.getString(R.string.jobs_in, searchRelatedData.location)
            val start = textToSpan.indexOf(searchRelatedData.location, 0)
            val end = start + searchRelatedData.location.length
            val spannableString = SpannableString(textToSpan)
            val font = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            spannableString.setSpan(
                TextAppearanceSpan(
                    context,
                    R.style.SubHeadingMedium
                ),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                CustomTypefaceSpan(font), start, end,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            findViewById<TextView>(R.id.relatedSearchKeywordText).text = spannableString
        }
    }
}
