/*
 * Serializable template response whose only field wraps one Data object, a type plus attributes.
 */
package com.dorvodex.android.features.quickapply.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class JobApplicationTemplateResponse(
    val data: Data,
)
