/*
 * Suggests another search as a keywords and location pair; either may be null.
 */
package com.dorvodex.android.ng.network.jobsearch.models

import com.google.gson.annotations.SerializedName

data class RelatedSearch(
    @SerializedName("keywords") val keywords: String? = null,
    @SerializedName("location") val location: String? = null,
)
