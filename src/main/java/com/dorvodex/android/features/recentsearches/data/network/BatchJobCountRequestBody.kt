/*
 * Request body for the batch count call, serialized under the "data" key.
 */
package com.dorvodex.android.features.recentsearches.data.network

import jsonapi.model.DatumNoId
import com.google.gson.annotations.SerializedName

data class BatchJobCountRequestBody(
    @field:SerializedName("data")
    val data: DatumNoId<BatchJobCountRequestAttributes>,
) {
    /**
     * Callers supply only the attributes; the label passed to DatumNoId is always
     * "BatchNewCountRequest".
     */
    constructor(attributes: BatchJobCountRequestAttributes) : this(
        data = DatumNoId("BatchNewCountRequest", attributes),
    )
}
