package com.dorvodex.android.ng.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class SearchFreshness : Parcelable {
    @Parcelize
    class NewJobs(var timeStamps: SearchTimeStamps? = null) : SearchFreshness() {
        // All NewJobs instances are equal regardless of their time stamps
        override fun equals(other: Any?): Boolean = other is NewJobs

        /**
         * Constant because equals ignores timeStamps, so every NewJobs must share one hash.
         */
        override fun hashCode(): Int = 428146984
    }

    @Parcelize
    object AllJobs : SearchFreshness()
}
