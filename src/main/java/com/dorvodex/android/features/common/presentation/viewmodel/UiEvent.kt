/*
 * Defines the one-off actions a view model can ask its screen to carry out. These are requesting
 * sign-in for a given reason, starting profile creation for a job with its listing details plus
 * optional tracking and search context, and opening a job's details. Each case is a data class, so
 * events with equal fields compare equal.
 */
package com.dorvodex.android.features.common.presentation.viewmodel

import app.auth.RequestAuthEvent.RequestAuthReason
import com.dorvodex.android.ng.domain.JobTrackingParams
import search2.SearchInputs

sealed class UiEvent {
    data class Authenticate(val reason: RequestAuthReason): UiEvent()
    data class CreateProfile(
        val jobId: String,
        val jobTitle: String,
        val employer: String,
        val location: String,
        val isSponsored: Boolean,
        val countryCode: String,
        val trackingParams: JobTrackingParams?,
        val searchInputs: SearchInputs?,
    ): UiEvent()

    data class OpenJobDetails(
        val jobId: String,
        val jobLink: String?,
        val siteId: String,
        val overrideSponsored: Boolean,
        val searchInput: SearchInputs?
    ) : UiEvent()
}
