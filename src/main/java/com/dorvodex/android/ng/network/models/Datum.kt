/*
 * Holds one JSON record's type, id and generic attributes, with Gson field names and kotlinx
 * serialization support.
 */
package com.dorvodex.android.ng.network.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Datum<TAttributes>(

    @SerializedName("type")
    val type: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("attributes")
    val attributes: TAttributes

)
