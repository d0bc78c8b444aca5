/*
 * Maps snake_case serialized names onto two badge constants.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the prompt badge attributes.
 */
@Serializable
enum class PromptBadgeAttrib {
    /**
     * Under default kotlinx.serialization settings, a name not listed here fails decoding.
     */
    @SerialName("early_applicant")
    EarlyApplicant,
    @SerialName("expiring_soon")
    ExpiringSoon,
}
