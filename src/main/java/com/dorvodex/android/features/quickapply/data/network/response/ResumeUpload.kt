/*
 * Serializable resume reference; id and fileName are nullable, so either may decode as JSON null.
 */
package com.dorvodex.android.features.quickapply.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class ResumeUpload(
    val id: String?,
    val fileName: String?
)
