/*
 * Employment arrangements a salary suggestion can be scoped to.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class SuggestionWorkType {
    TEMPORARY,
    INTERNSHIP,
    CASUAL,
    CONTRACT,
    PART_TIME,
    FULL_TIME,
    /**
     * Default for SuggestionRequest.workType when none is given.
     */
    UNIDENTIFIED
}
