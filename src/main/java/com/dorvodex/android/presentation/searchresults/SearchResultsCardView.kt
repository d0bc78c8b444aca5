/*
 * Renders one search-result card: it inflates item_search_result into itself and, on each setData
 * call, writes every field of a SearchResult into its child views. The adapter reuses these views,
 * so setData sets both branches of each toggle (checked and unchecked, shown and gone) and nothing
 * from the previous item carries over. Taps are handled by the adapter's view holder; this view
 * only sets text, visibility and checked state, plus one listener that keeps the save label in
 * step with the box.
 */
package com.dorvodex.android.presentation.searchresults

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.dorvodex.android.R
import com.dorvodex.android.domain.SearchResultsListItem
import com.dorvodex.android.utils.getTimeSpan
import com.dorvodex.android.utils.textOrGone
import com.dorvodex.android.utils.visibleGone

class SearchResultsCardView(context: Context) : LinearLayout(context), ListItemView<SearchResultsListItem> {
    init {
        LayoutInflater.from(context).inflate(R.layout.item_search_result, this, true)
    }

    override fun setData(data: SearchResultsListItem) {
        // Any other item kind throws ClassCastException here, because the card draws only
        // SearchResult data.
        val result = data as SearchResultsListItem.SearchResult

        findViewById<CheckBox>(R.id.itemSearchHeart)
            .apply {
                isChecked = result.isSaved

                updateButtonText(this, R.string.saved, R.string.save)
                // Setting the listener on each bind replaces the previous one, and it relabels the
                // box whenever a tap changes it before the next rebind.
                setOnCheckedChangeListener { buttonView, _ ->
                    updateButtonText(buttonView, R.string.saved, R.string.save)
                }
            }

        findViewById<TextView>(R.id.itemSearchTitle).text = result.title

        // Employer and location are HTML-escaped before going into an HTML string resource, so any
        // markup in them shows as plain text. The dash is dropped when employer is blank; for
        // example, employer "" and location "Sydney" shows only the location.
        findViewById<TextView>(R.id.itemSearchCompanyNameAndLocation).text =
            HtmlCompat.fromHtml(
                resources.getString(
                    R.string.companyNameAndLocation,
                    TextUtils.htmlEncode(result.employer),
                    if (result.employer.isBlank()) "" else " — ",
                    TextUtils.htmlEncode(result.location)
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )

        findViewById<TextView>(R.id.itemSearchDescription).text = result.description

        findViewById<TextView>(R.id.itemSearchSalary).textOrGone(result.salary)
        findViewById<TextView>(R.id.itemSearchNew).visibleGone(result.isNew)

        // The apply box shows only for quick-apply results that have not expired.
        findViewById<CheckBox>(R.id.itemSearchOneClickApply).visibleGone(result.isQuickApply && !result.isExpired)
        // Applied results lock the box checked under the applied label; otherwise it is made
        // clickable again and unchecked, which clears state left by a reused view.
        if (result.applied) {
            findViewById<CheckBox>(R.id.itemSearchOneClickApply).isClickable = false
            findViewById<CheckBox>(R.id.itemSearchOneClickApply).isChecked = true
            findViewById<CheckBox>(R.id.itemSearchOneClickApply)
                .apply {
                    updateButtonText(this, R.string.applied, R.string.one_click_apply)
                }
        } else {
            findViewById<CheckBox>(R.id.itemSearchOneClickApply).isClickable = true
            findViewById<CheckBox>(R.id.itemSearchOneClickApply).isChecked = false
            updateButtonText(findViewById(R.id.itemSearchOneClickApply), R.string.applied, R.string.one_click_apply)
        }

        // The coach needs a live, quick-apply result that the adapter has marked for the coach.
        if (!result.isExpired && result.isQuickApply && result.shouldShowOneClickApplyCoach) {
            findViewById<ConstraintLayout>(R.id.searchResultsCoachOneClickApply).visibleGone(true)
        } else {
            findViewById<ConstraintLayout>(R.id.searchResultsCoachOneClickApply).visibleGone(false)
        }

        findViewById<TextView>(R.id.itemSearchWorkTypes).textOrGone(result.workType)
        findViewById<TextView>(R.id.itemSearchSalary).text = result.salary

        findViewById<FrameLayout>(R.id.itemSearchExpiredLayout).visibleGone(result.isExpired)

        // Visibility follows whether listedDate is present; the text is set only when there is a
        // date, from its millisecond time.
        findViewById<TextView>(R.id.itemSearchDate).visibleGone(result.listedDate != null)
        result.listedDate?.let {
            findViewById<TextView>(R.id.itemSearchDate).text = getTimeSpan(it.time, context)
        }

        // Tokens are folded in pairs through the unmatched_tokens_format pattern and then wrapped
        // in unmatched_tokens. For ["a","b","c"], the pattern is applied to ("a","b") and then to
        // that result and "c". The isNotEmpty check is needed because reduce throws on an empty
        // list, which gives "" instead.
        val unmatchedStatement = if (result.unmatchedTokens.isNotEmpty()) {
            resources.getString(
                R.string.unmatched_tokens,
                result.unmatchedTokens
                    .reduce { acc, s ->
                        String.format(
                            resources.getString(R.string.unmatched_tokens_format), acc, s
                        )
                    }
            )
        } else ""
        findViewById<TextView>(R.id.itemSearchUnmatchedTerms).textOrGone(
            HtmlCompat.fromHtml(
                unmatchedStatement,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
    }

    /**
     * Picks the label from the box's current checked state, so isChecked must be set before this
     * is called.
     */
    private fun updateButtonText(buttonView: CompoundButton, ifChecked: Int, ifNotChecked: Int) {
        buttonView.text = resources.getString(if (buttonView.isChecked) ifChecked else ifNotChecked)
    }
}
