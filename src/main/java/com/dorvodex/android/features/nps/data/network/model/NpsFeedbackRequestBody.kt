/*
 * Models the JSON:API request body for an NPS submission, wrapping the score, the free-text
 * feedback and the nullable npsName.
 */
package com.dorvodex.android.features.nps.data.network.model

import com.google.gson.annotations.SerializedName
import jsonapi.model.DatumNoId

data class NpsFeedbackRequestBody(
    @SerializedName("data")
    val data: DatumNoId<Attributes>
) {
    /**
     * Fixes the resource type to "NpsFeedbackRequest", so callers supply only the attributes.
     */
    constructor(attributes: Attributes) : this(DatumNoId("NpsFeedbackRequest", attributes))

    data class Attributes(
        @SerializedName("score")
        val score: Int,
        @SerializedName("feedback")
        val feedback: String,
        @SerializedName("npsName")
        val npsName: String?
    )
}
