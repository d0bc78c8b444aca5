/*
 * Holds one job listing as an immutable value whose fields all have defaults, so a listing can be
 * built from partial data, and links it to related searches as SearchParams values.
 */
package app.jobs2

import java.time.Instant

/**
 * Absent optional details default to null, but shareLink, though nullable, defaults to an empty
 * string.
 */
data class JobContent(
    val id: String = "",
    val title: String = "",
    val employer: String = "",
    val location: String = "",
    val countryCode: String = "",
    val `abstract`: String = "",
    val fullDescription: String? = null,
    val normalisedTitle: String? = null,
    val missingTerms: List<String> = emptyList(),
    val shareLink: String? = "",
    val salary: String? = null,
    val listedDate: Instant? = null,
    val isExternal: Boolean = false,
    val isDirectPosting: Boolean = false,
    val externalLink: String? = null,
    val quickApplyLink: String? = null,
    val isQuickApply: Boolean = false,
    val isSponsored: Boolean = false,
    val workType: String = "",
    val advertiser: String = "",
    val isExpired: Boolean = false,
    val relatedSearch: List<SearchParams> = emptyList(),
)
