package com.dorvodex.android.features.search.data.network

import ma.SerializedName

/**
 * Tags map each key to exactly one string value.
 */
data class SolMetadata(
  @SerializedName("tags")
  val tags: Map<String, String>,
)
