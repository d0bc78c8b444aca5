/*
 * Builds a readable search summary from SearchParams, picking a string template by the params'
 * type.
 */
package extensions

import android.annotation.SuppressLint
import android.content.Context
import com.dorvodex.android.ng.domain.SearchParamsType
import com.dorvodex.android.sgjobsdb.R
import app.jobs2.SearchParams

@SuppressLint("DefaultLocale")
fun SearchParams.getSearchDescription(context: Context): String = when (toSearchParamsType()) {
  SearchParamsType.Unconstrained -> context.getString(R.string.search_all_jobs)
  SearchParamsType.KeywordsOnly -> keywords.capitalize()
  SearchParamsType.LocationOnly -> context.getString(R.string.search_location_only, location.capitalize())
  SearchParamsType.KeywordsAndLocation -> context.getString(
    R.string.search_with_keywords_and_location,
    keywords.capitalize(),
    location.capitalize()
  )
}
