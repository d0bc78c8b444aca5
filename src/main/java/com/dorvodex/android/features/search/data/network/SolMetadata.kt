/*
 * Gson model holding a string-to-string map read from the tags field.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName

data class SolMetadata(
  @SerializedName("tags")
  val tags: Map<String, String>,
)
