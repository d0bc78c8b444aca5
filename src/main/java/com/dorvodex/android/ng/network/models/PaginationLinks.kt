/*
 * Holds the self, next and prev link strings of a paged response, and each one stays null when its
 * key is absent.
 */
package com.dorvodex.android.ng.network.models

import com.google.gson.annotations.SerializedName

data class PaginationLinks(
    @SerializedName("self")
    var self: String? = null,
    @SerializedName("next")
    var next: String? = null,
    @SerializedName("prev")
    var prev: String? = null
)
