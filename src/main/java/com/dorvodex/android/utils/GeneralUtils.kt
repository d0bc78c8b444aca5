/*
 * Two text helpers for job lists. One swaps known English facet names for localised strings. The
 * other turns a listing timestamp into a relative age label.
 */
package com.dorvodex.android.utils

import android.content.Context
import android.text.format.DateUtils
import com.dorvodex.android.R

fun localiseFacetName(name: String, context: Context?): String {
    val localisedName: String? = when (name) {
        "All" -> context?.getString(R.string.all)
        "New" -> context?.getString(R.string.tab_title_new)
        "Date" -> context?.getString(R.string.date)
        "Anytime" -> context?.getString(R.string.anytime)
        "Relevance" -> context?.getString(R.string.relevance)
        else -> null
    }
    // Unknown names are returned unchanged, and so is every name when context is null.
    return localisedName ?: name
}

/**
 * Determine the time span to be displayed as part of each job result in the job list
 */
fun getTimeSpan(listedDate: Long, context: Context): String {
    val timeDiff = System.currentTimeMillis() - listedDate
    val weekDiff = 604800000L // 7 days
    // A month here is 28 days and a year is 336 days, so these buckets drift from calendar months.
    val monthDiff = 604800000L * 4L // 4 x 7 days
    val yearDiff = 604800000L * 4L * 12L // 12 x 4 x 7 days
    return when {
        // minResolution 0 lets the platform pick the finest unit, such as minutes or days. The
        // else branch, for 336 or more days, does the same.
        timeDiff < weekDiff -> DateUtils.getRelativeTimeSpanString(
            listedDate,
            System.currentTimeMillis(), 0
        ).toString()
        // A week as minResolution makes listings 7 to 27 days old read in weeks.
        timeDiff < monthDiff -> DateUtils.getRelativeTimeSpanString(
            listedDate,
            System.currentTimeMillis(), weekDiff
        ).toString()
        timeDiff < yearDiff -> {
            // The division truncates. For example, a listing 60 days old gives 60/28 = 2 months.
            val months = (timeDiff / monthDiff).toInt()
            context.resources.getQuantityString(
                R.plurals.months_ago, months, months
            )
        }
        else -> DateUtils.getRelativeTimeSpanString(
            listedDate,
            System.currentTimeMillis(), 0
        ).toString()
    }
}
