package com.dorvodex.android.ng.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.time.Instant

/**
 * The points in time used to retrieve new jobs.
 */
@Parcelize
data class SearchTimeStamps(
    /**
     * Point in time of the last access.
     */
    val lastAccess: Instant,
    /**
     * Point in time from when jobs are considered "new".
     */
    val newSince: Instant
) : Parcelable
