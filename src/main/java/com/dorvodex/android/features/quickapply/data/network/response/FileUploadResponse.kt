/*
 * Serializable upload response whose only field, data, carries one UploadData value.
 */
package com.dorvodex.android.features.quickapply.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class FileUploadResponse (
    val data : UploadData
)
