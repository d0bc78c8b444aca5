/*
 * Wraps one SalaryRequest under the request key for kotlinx serialization.
 */
package com.dorvodex.android.features.salary.data.network

import kotlinx.serialization.Serializable

@Serializable
data class SalaryMeta(
    val request: SalaryRequest,
)
