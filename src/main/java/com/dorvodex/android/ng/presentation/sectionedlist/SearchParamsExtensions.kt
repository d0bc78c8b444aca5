/*
 * Builds the visible label for a search from its type, with fixed strings for searches that have
 * no keywords.
 */
package com.dorvodex.android.ng.presentation.sectionedlist

import android.content.Context
import com.dorvodex.android.R
import com.dorvodex.android.ng.domain.ISearchParams
import com.dorvodex.android.ng.domain.SearchParamsType

fun ISearchParams.toDisplayText(context: Context) : String =
        when(searchType) {
            SearchParamsType.Unconstrained -> context.getString(R.string.all_jobs)
            SearchParamsType.KeywordsOnly -> keywords.capitalize()
            SearchParamsType.LocationOnly -> context.getString(R.string.all_jobs_in, location.capitalize())
            // The parts are joined with no spaces added, so any spacing must come from the `in`
            // resource, for example "Nurse" + in + "Leeds".
            SearchParamsType.KeywordsAndLocation -> keywords.capitalize() + context.getString(R.string.`in`) + location.capitalize()
        }
