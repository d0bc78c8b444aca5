/*
 * Nullable link strings that Gson reads from each job's links object, mapped by their serialized
 * JSON names.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName

data class JobLinks(
  @SerializedName("self")
  val self: String?,
  @SerializedName("share")
  val share: String?,
  @SerializedName("external")
  val external: String?,
  @SerializedName("quickApply")
  val quickApply: String?,
)
