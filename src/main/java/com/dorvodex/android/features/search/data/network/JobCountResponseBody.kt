/*
 * Wraps a JobCountAttributes payload in the Datum type read from the JSON key data.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName
import com.dorvodex.android.ng.network.models.Datum

data class JobCountResponseBody(
    @SerializedName("data")
    var data: Datum<JobCountAttributes>
)
