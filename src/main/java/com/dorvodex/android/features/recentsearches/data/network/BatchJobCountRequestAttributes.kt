package com.dorvodex.android.features.recentsearches.data.network

import com.dorvodex.android.features.search.data.network.Query
import ma.c_2

/**
 * Every query counted in a single batch_count request.
 */
data class BatchJobCountRequestAttributes(
    @field:c_2("queries")
    val queries: List<Query>,
)
