/*
 * Wraps feed request attributes in a JSON:API data object that has no id.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName
import jsonapi.model.DatumNoId

data class TalraRaRequestBody(
  @SerializedName("data")
  val data: DatumNoId<TalraRaRequestAttributes>,
) {
  /**
   * Lets callers pass bare attributes, and fixes the resource type to FeedRequest.
   */
  @Suppress("unused")
  constructor(attributes: TalraRaRequestAttributes): this(
    DatumNoId("FeedRequest", attributes)
  )

}
