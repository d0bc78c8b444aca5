/*
 * Top-level batch count response, read from the "data" key by Gson.
 */
package com.dorvodex.android.features.recentsearches.data.network

import jsonapi.model.DatumNoId
import com.google.gson.annotations.SerializedName

data class JobBatchCountResponseBody(
    @field:SerializedName("data")
    var data: DatumNoId<JobBatchCountAttributes>
)
