/*
 * Describes a salary range in a currency, with an optional pay period.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable
import serialization.PeriodDataSerializer

/**
 * period may be null and goes through PeriodDataSerializer instead of the enum's generated
 * serializer.
 */
@Serializable
data class SalaryData(
    val currency: String,
    val min: Long,
    val max: Long,
    @Serializable(with = PeriodDataSerializer::class)
    val period: PeriodData?
)
