/*
 * Carries one applicant's submission details, nested as the attributes of Data inside
 * JobApplicationRequest.
 */
package com.dorvodex.android.features.quickapply.data.network.request

import com.dorvodex.android.features.quickapply.data.network.common.JobId
import com.dorvodex.android.features.quickapply.data.network.common.PhoneNumber
import kotlinx.serialization.Serializable

/**
 * Only phoneNumber, message and currentPosition may be null; every other field needs a value.
 */
@Serializable
data class Attributes(
    val job: JobId,
    val fullName: String,
    val email: String,
    val phoneNumber: PhoneNumber?,
    val message: String?,
    val resumeUpload: UploadId,
    val residentialLocation: String,
    val currentPosition: String?
)
