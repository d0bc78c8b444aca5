/*
 * Paging links of a search response as Gson reads them; all three are nullable, mutable and start
 * as null.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName

data class JobSearchLinks(
  @SerializedName("self")
  var self: String? = null,
  @SerializedName("next")
  var next: String? = null,
  @SerializedName("prev")
  var prev: String? = null
)
