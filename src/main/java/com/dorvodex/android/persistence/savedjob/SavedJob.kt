/*
 * Room row for a saved job listing, keyed by jobId, carrying display fields and status flags.
 */
package com.dorvodex.android.persistence.savedjob

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * saveTime defaults to the clock at construction when the caller omits it; salary is the only
 * nullable field, so every other column must be non-null.
 */
@Entity
data class SavedJob(@PrimaryKey var jobId: String,
                    var title: String,
                    var employer: String,
                    var salary: String?,
                    var description: String,
                    var workType: String,
                    var isSaved: Boolean,
                    var isExternal: Boolean,
                    var location: String,
                    var listedDate: Long,
                    var externalLink: String,
                    var saveTime: Long = System.currentTimeMillis(),
                    var isQuickApply: Boolean,
                    var isSponsored: Boolean,
                    var advertiser: String,
                    var isExpired: Boolean,
                    var applied: Boolean)
