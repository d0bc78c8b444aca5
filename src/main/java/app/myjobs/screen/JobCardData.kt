/*
 * Holds the display data for one job card: identity, text fields, flags, badges, an optional date
 * and an optional one-click apply state.
 */
package app.myjobs.screen

import java.time.Instant

data class JobCardData(
    val id: String,
    val title: String,
    val employer: String,
    val location: String,
    val isSaved: Boolean,
    val freshnessBadgeViewState: FreshnessBadgeViewState?,
    val isExpired: Boolean,
    val badges: List<Badge>,
    val jobDate: JobDate?,
    val isSponsored: Boolean,
    val advertiser: String?,
    val apply: OneClickApply? = null,
) {
    /**
     * Pairs a timestamp with whether it marks the listing or the user's application.
     */
    data class JobDate(
        val date: Instant,
        val type: JobDateType,
    ) {
        enum class JobDateType {
            LISTED,
            APPLIED_AT,
        }
    }

    /**
     * Omitted by default, so cards have no apply state unless one is given.
     */
    data class OneClickApply(
        val isLoading: Boolean,
        val isApplied: Boolean,
    )
}
