/*
 * Gson model of one saved search's attributes, as read from the listing response.
 */
package com.dorvodex.android.features.quanoza.data.network

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys exactly, so site_id and email_enabled are snake_case while workType,
 * distanceKms and salaryMin stay camelCase.
 */
data class SavedAlertAttributes(
    @SerializedName("site_id")
    val siteId: String,
    @SerializedName("keywords")
    val keywords: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("email_enabled")
    val emailEnabled: Boolean?,
    @SerializedName("workType")
    val workType: String?,
    @SerializedName("distanceKms")
    val distanceKms: Int?,
    @SerializedName("salaryMin")
    val salaryMin: Long?
)
