/*
 * Describes a profile payload that kotlinx.serialization can decode; the aliased imports let the
 * search-visibility and work-rights types appear here as privacy and eligibility types.
 */
package com.dorvodex.android.features.myprofile.data.model

import app.jobdetail.model.SearchVisibility as PrivacySetting
import app.jobdetail.model.WorkRightsStatus as WorkEligibility
import kotlinx.serialization.Serializable

/**
 * Only the four nullable fields default to null, so their keys may be absent; any other missing
 * key makes decoding fail.
 */
@Serializable
data class ProfileUpdateResponse(
    val candidateId: String,
    val createdAt: String,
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
    val updatedAt: String,
    val workEligibility: Map<String, WorkEligibility>,
    val zalmeDex: ZalmeDexAttribute? = null,
)
