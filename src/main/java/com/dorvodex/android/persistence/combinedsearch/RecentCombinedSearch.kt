/*
 * Room row of a recent search, keyed by keyword, location and siteId together.
 */
package com.dorvodex.android.persistence.combinedsearch

import androidx.room.Entity

@Entity(primaryKeys = ["keyword", "location", "siteId"])
data class RecentCombinedSearch(
    var siteId: String,
    var keyword: String,
    var location: String,
    var newSinceTimestamp: Long,
    var lastAccessTimestamp: Long
)
