/*
 * Serializable response attributes pairing a required job with optional applicant details.
 */
package com.dorvodex.android.features.quickapply.data.network.response

import com.dorvodex.android.features.quickapply.data.network.common.JobId
import com.dorvodex.android.features.quickapply.data.network.common.PhoneNumber
import kotlinx.serialization.Serializable

/**
 * Only job is non-null; the six other properties accept JSON null.
 */
@Serializable
data class Attributes(
    val job: JobId,
    val fullName: String?,
    val email: String?,
    val residentialLocation: String?,
    val currentPosition: String?,
    val phoneNumber: PhoneNumber?,
    val resumeUpload: ResumeUpload?
)
