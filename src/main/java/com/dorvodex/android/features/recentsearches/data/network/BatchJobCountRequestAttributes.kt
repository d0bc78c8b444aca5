/*
 * Gson request attributes for the batch job count call, holding the search queries under
 * "queries".
 */
package com.dorvodex.android.features.recentsearches.data.network

import com.dorvodex.android.features.search.data.network.Query
import com.google.gson.annotations.SerializedName

data class BatchJobCountRequestAttributes(
    @field:SerializedName("queries")
    val queries: List<Query>,
)
