/*
 * Gson model for a suggestions response: the JSON "data" object, wrapped in Datum, carries popular
 * keywords and one typical location string.
 */
package com.dorvodex.android.features.onboarding.data.models

import com.google.gson.annotations.SerializedName
import com.dorvodex.android.ng.network.models.Datum

data class SearchParamsSuggestionsResponse(
    @SerializedName("data")
    val data: Datum<Attributes>

) {
    data class Attributes(
        @SerializedName("popularKeywords")
        val popularKeywords: List<String>,

        @SerializedName("typicalLocation")
        val typicalLocation: String
    )
}
