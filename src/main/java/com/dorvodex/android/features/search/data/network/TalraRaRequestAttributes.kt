/*
 * Attributes of a feed request: the queries to run, the requested page and page size, and an
 * optional searchId.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName

data class TalraRaRequestAttributes(
  @SerializedName("queries")
  val queries: List<Query>,
  @SerializedName("page")
  val page: Int,
  @SerializedName("pageSize")
  val pageSize: Int,
  @SerializedName("searchId")
  val searchId: String?,
)
