/*
 * Wraps the list of application records, which is serialized under a single data key.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

@Serializable
data class ApplicationResponse(
    val data: List<ApplicationData>
)
