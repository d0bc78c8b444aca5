/*
 * Wraps Attributes with a type tag that defaults to "JobApplicationRequest".
 */
package com.dorvodex.android.features.quickapply.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val type: String = "JobApplicationRequest",
    val attributes: Attributes
)
