/*
 * Five required string fields, none defaulted, that kotlinx serializes as one request object.
 */
package com.dorvodex.android.features.salary.data.network

import kotlinx.serialization.Serializable

@Serializable
data class SalaryRequest(
    val country: String,
    val roleTitle: String,
    val location: String,
    val workType: String,
    val salaryType: String,
)
