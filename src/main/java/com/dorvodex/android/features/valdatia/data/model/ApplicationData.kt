/*
 * Holds one job application record decoded by kotlinx.serialization, with every field kept as a
 * String.
 */
package com.dorvodex.android.features.valdatia.data.model

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any key is absent.
 */
@Serializable
data class ApplicationData(
    val applicationStatus: String,
    val applicationStatusUpdatedAt: String,
    val candidateId: String,
    val createdAt: String,
    val id: String,
    val jobId: String,
    val updatedAt: String
)
