package com.dorvodex.android.ng.domain

enum class SearchParamsType(
    val hasKeywords: Boolean,
    val hasLocation: Boolean
) {
    Unconstrained(hasKeywords = false, hasLocation = false),
    KeywordsOnly(hasKeywords = true, hasLocation = false),
    LocationOnly(hasKeywords = false, hasLocation = true),
    KeywordsAndLocation(hasKeywords = true, hasLocation = true);

    companion object {
        /**
         * Covers all four flag combinations, so parsing never fails.
         */
        fun parse(hasKeywords: Boolean, hasLocation: Boolean) =
            when {
                // Must stay first; otherwise the hasKeywords branch would return KeywordsOnly when
                // both flags are set.
                hasKeywords && hasLocation -> /*we have both a location and keywords*/
                    KeywordsAndLocation
                hasKeywords -> /*we have keywords but no location*/
                    KeywordsOnly
                hasLocation -> /*we have a location but no keywords*/
                    LocationOnly
                else -> /*we have neither a location nor keywords*/
                    Unconstrained
            }
    }
}
