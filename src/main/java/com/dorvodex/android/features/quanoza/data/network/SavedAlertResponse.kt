/*
 * Body of the saved-search listing, whose data array holds a Datum of SavedAlertAttributes per
 * entry.
 */
package com.dorvodex.android.features.quanoza.data.network

import com.google.gson.annotations.SerializedName
import com.dorvodex.android.ng.network.models.Datum

data class SavedAlertResponse(
    @SerializedName("data")
    val data: List<Datum<SavedAlertAttributes>>
)
