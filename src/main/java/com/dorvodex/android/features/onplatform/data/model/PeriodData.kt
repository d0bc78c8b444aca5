/*
 * Maps lowercase serialized names onto pay period constants.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents period data for salary information.
 */
@Serializable
enum class PeriodData {
    @SerialName("annual")
    ANNUAL,
    @SerialName("daily")
    DAILY,
    @SerialName("hourly")
    HOURLY,
    @SerialName("monthly")
    MONTHLY,
    @SerialName("weekly")
    WEEKLY,
}
