package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

/**
 * Shift availability of a profile: type "ANY_TIME", or "SPECIFIC" with the periods of each day.
 */
@Serializable
data class ZalmeDexAttribute(
    val type: String,
    val availability: SpecificZalmeDex? = null,
)

/**
 * Period names (DayPeriod constant names) per weekday.
 */
@Serializable
data class SpecificZalmeDex(
    val monday: List<String> = emptyList(),
    val tuesday: List<String> = emptyList(),
    val wednesday: List<String> = emptyList(),
    val thursday: List<String> = emptyList(),
    val friday: List<String> = emptyList(),
    val saturday: List<String> = emptyList(),
    val sunday: List<String> = emptyList(),
)
