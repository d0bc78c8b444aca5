package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable

/**
 * Represents the engagement state of a user.
 */
@Serializable
enum class UserEngagementState {
    /**
     * With no SerialName, the wire value is the constant's exact name, so renaming one changes its
     * encoding.
     */
    UNKNOWN,
    UNSEEN,
    NEW,
    SEEN,
    VIEWED,
    APP_STARTED,
    APP_FINISHED,
    ;
}
