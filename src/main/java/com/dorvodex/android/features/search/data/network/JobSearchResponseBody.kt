/*
 * Top-level search response: a list of job data items, each pairing JobAttributes with JobLinks,
 * plus paging links and meta.
 */
package com.dorvodex.android.features.search.data.network

import jsonapi.model.DatumWithLinks
import com.google.gson.annotations.SerializedName

data class JobSearchResponseBody(
  @SerializedName("data")
  var data: List<DatumWithLinks<JobAttributes, JobLinks>>,
  @SerializedName("links")
  var links: JobSearchLinks,
  @SerializedName("meta")
  var meta: JobSearchMeta
)
