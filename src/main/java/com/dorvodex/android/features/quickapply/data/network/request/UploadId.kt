/*
 * Serializable wrapper carrying a single id string for encoding and decoding.
 */
package com.dorvodex.android.features.quickapply.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class UploadId(val id: String)
