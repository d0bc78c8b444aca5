/*
 * Holds the serializable profile update payload; the location coordinates, current role, role
 * start date and zalmeDex default to null, and the caller must supply every other field.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable
import app.jobdetail.model.SearchVisibility as PrivacySetting
import app.jobdetail.model.WorkRightsStatus as WorkEligibility

/**
 * The phone number travels with its country's alpha-2 code and calling code as separate strings,
 * and workEligibility maps each string key to a work-rights status.
 */
@Serializable
data class ProfileUpdateRequest(
    val currentLocation: String,
    val currentLocationCoordinates: GeoCoordinate? = null,
    val currentRole: String? = null,
    val currentRoleStartDate: String? = null,
    val givenName: String,
    val phoneNumber: String,
    val phoneNumberCountryAlpha2: String,
    val phoneNumberCountryCallingCode: String,
    val privacySetting: PrivacySetting,
    val resume: String,
    val surName: String,
    val workEligibility: Map<String, WorkEligibility>,
    val zalmeDex: ZalmeDexAttribute? = null
)
