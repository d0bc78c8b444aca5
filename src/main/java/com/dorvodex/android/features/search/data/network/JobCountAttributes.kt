/*
 * Holds the job count that Gson reads from the JSON key count.
 */
package com.dorvodex.android.features.search.data.network

import com.google.gson.annotations.SerializedName

data class JobCountAttributes(
    @SerializedName("count")
    val count: Long
)
