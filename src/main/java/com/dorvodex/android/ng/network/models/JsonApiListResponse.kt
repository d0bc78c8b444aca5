/*
 * Wraps a list response in which data holds the items, while the caller-chosen links and meta
 * types may be null.
 */
package com.dorvodex.android.ng.network.models

import com.google.gson.annotations.SerializedName

data class JsonApiListResponse<TDAttributes, TDLink, TRLink, TMeta>(
    @SerializedName("data")
    var data: List<DatumWithLinks<TDAttributes, TDLink>>,
    @SerializedName("links")
    var links: TRLink?,
    @SerializedName("meta")
    var meta: TMeta?
)
