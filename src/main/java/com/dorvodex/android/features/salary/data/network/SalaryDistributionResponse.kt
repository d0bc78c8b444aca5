/*
 * Top-level salary distribution response: the data object plus its SalaryMeta block.
 */
package com.dorvodex.android.features.salary.data.network

import kotlinx.serialization.Serializable

@Serializable
data class SalaryDistributionResponse(
    val data: SalaryDistributionData,
    val meta: SalaryMeta,
)
