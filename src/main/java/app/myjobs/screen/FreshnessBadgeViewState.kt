/*
 * View state that pairs a badge with an optional update time.
 */
package app.myjobs.screen

import java.time.Instant

data class FreshnessBadgeViewState(
    val badge: Badge,
    val updatedAt: Instant? = null,
)
