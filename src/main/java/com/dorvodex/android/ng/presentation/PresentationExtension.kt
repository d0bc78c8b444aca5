/*
 * Formats a Date as a relative time string for display, and adds two small view helpers: one sets
 * a CompoundButton's text from its checked state, the other hides a View when a given text is
 * blank.
 */
package com.dorvodex.android.ng.presentation

import android.content.Context
import android.text.format.DateUtils
import android.view.View
import android.widget.CompoundButton

import androidx.annotation.StringRes

import com.dorvodex.android.R
import com.dorvodex.android.utils.visibleGone

import java.util.Date

/**
 * Picks the unit from the elapsed time: precise units under a week, weeks under 28 days, a counted
 * months plural under a year, and years after that.
 */
fun Date.toRelativeTimeSpan(context: Context): CharSequence {
    val timeDifference = System.currentTimeMillis() - this.time
    return when {
        // A date in the future gives a negative difference and always lands in this branch.
        timeDifference < DateUtils.WEEK_IN_MILLIS -> // less than a week
            DateUtils.getRelativeTimeSpanString(this.time, System.currentTimeMillis(), 0L)
        timeDifference < DateUtils.WEEK_IN_MILLIS * 4 -> // more than a week but less than 1 month
            DateUtils.getRelativeTimeSpanString(
                this.time,
                System.currentTimeMillis(),
                DateUtils.WEEK_IN_MILLIS
            )
        // A month here is four weeks, so 60 days gives 60 / 28 = 2; that count both picks the
        // plural form and fills the number in.
        timeDifference < DateUtils.YEAR_IN_MILLIS -> // more than 1 month but less than 1 year
            (timeDifference / (DateUtils.WEEK_IN_MILLIS * 4)).toInt().let { months ->
                context.resources.getQuantityString(
                    R.plurals.months_ago,
                    months,
                    months
                )
            }
        else ->
            DateUtils.getRelativeTimeSpanString(
                this.time,
                System.currentTimeMillis(),
                DateUtils.YEAR_IN_MILLIS
            )
    }
}

/**
 * Sets the text once from the current state and does not follow later toggles unless called again.
 */
inline fun CompoundButton.setTextByChecked(
    @StringRes textForChecked: Int,
    @StringRes textForUnchecked: Int
) {
    if (isChecked) this.setText(textForChecked) else this.setText(textForUnchecked)
}

/**
 * Passes false to visibleGone for null, empty or whitespace-only text, and true for any other
 * text.
 */
inline fun View.goneIfEmpty(text: String?) = visibleGone(!text.isNullOrBlank())
