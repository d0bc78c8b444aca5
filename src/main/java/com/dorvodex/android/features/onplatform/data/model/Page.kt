/*
 * Holds the page number, page size and result count decoded with results.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Page(val page: Int, val pageSize: Int, val resultCount: Int)
