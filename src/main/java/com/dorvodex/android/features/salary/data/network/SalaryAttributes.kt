/*
 * Serializable salary range payload: minimum and maximum bounds, an open-maximum flag, and
 * distribution subsets.
 */
package com.dorvodex.android.features.salary.data.network

import kotlinx.serialization.Serializable

@Serializable
data class SalaryAttributes(
    val salaryMin: Long,
    val salaryMax: Long,
    val isSalaryMaxOpen: Boolean,
    val salaryDistribution: List<SalarySubset>,
)
