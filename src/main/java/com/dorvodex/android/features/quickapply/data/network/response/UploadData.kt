/*
 * Pairs an id string with a type string, serializable through kotlinx.serialization.
 */
package com.dorvodex.android.features.quickapply.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class UploadData(val id: String, val type: String)
