/*
 * Serializable payload carrying one required resume string.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ResumeUploadResponse(
    val resume: String,
)
