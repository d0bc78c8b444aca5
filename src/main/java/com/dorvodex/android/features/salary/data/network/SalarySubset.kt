/*
 * Serializable pair of Long bounds with a Double size and a highlighted flag.
 */
package com.dorvodex.android.features.salary.data.network

import kotlinx.serialization.Serializable

@Serializable
data class SalarySubset(
    val lowerBound: Long,
    val upperBound: Long,
    val size: Double,
    val highlighted: Boolean,
)
