/*
 * Pairs the salary attributes with an id and a type string, decoded from JSON.
 */
package com.dorvodex.android.features.salary.data.network

import kotlinx.serialization.Serializable

@Serializable
data class SalaryDistributionData(
    val id: String,
    val type: String,
    val attributes: SalaryAttributes,
)
