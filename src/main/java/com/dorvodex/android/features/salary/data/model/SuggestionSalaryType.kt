/*
 * Pay bases a salary suggestion can use, serializable with kotlinx.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable

@Serializable
enum class SuggestionSalaryType {
    ANNUAL_COMMISSION,
    ANNUAL_PACKAGE,
    MONTHLY,
    COMMISSION_ONLY,
    HOURLY,
    /**
     * Default for SuggestionRequest.salaryType when none is given.
     */
    UNIDENTIFIED
}
