/*
 * Holds a job's self, share and external link strings as Gson reads them; any absent key stays
 * null.
 */
package com.dorvodex.android.ng.network.jobsearch.models

import com.google.gson.annotations.SerializedName

data class JobLinks(
    @SerializedName("self")
    var self: String?,
    @SerializedName("share")
    var share: String?,
    @SerializedName("external")
    var external: String?
)
