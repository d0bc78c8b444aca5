/*
 * Top-level request body that pairs the application Data with a Meta object.
 */
package com.dorvodex.android.features.quickapply.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class JobApplicationRequest(
    val data: Data,
    val meta: Meta
)
