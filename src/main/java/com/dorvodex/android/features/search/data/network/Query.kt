/*
 * Builds the per-search entry sent in feed requests from a saved recent search.
 */
package com.dorvodex.android.features.search.data.network

import app.util.formatInstant
import app.util.now
import com.dorvodex.android.ng.domain.RecentSearch
import com.dorvodex.android.ng.domain.SearchFreshness
import com.google.gson.annotations.SerializedName

data class Query(
  @SerializedName("keywords")
  val keywords: String,
  @SerializedName("location")
  val location: String,
  @SerializedName("lastExecutedTime")
  val lastExecutedTime: String,
) {
  companion object {
    fun from(recentSearch: RecentSearch): Query {
      val freshness = recentSearch.searchParams.freshness
      // Only NewJobs freshness carries a last-access timestamp. Any other freshness, or a null
      // timestamp, falls back to the current time, so the formatted lastExecutedTime always has a
      // value.
      val lastAccess = (freshness as? SearchFreshness.NewJobs)?.timeStamps?.lastAccess
        ?: now()
      return Query(
        keywords = recentSearch.searchParams.keywords,
        location = recentSearch.searchParams.location,
        lastExecutedTime = lastAccess.formatInstant()
      )
    }
  }
}
