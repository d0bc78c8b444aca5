/*
 * Serializable salary suggestion query built from country, role title and location, with optional
 * work and salary types.
 */
package com.dorvodex.android.features.salary.data.model

import kotlinx.serialization.Serializable
import serializers.SuggestionSalaryTypeSerializer
import serializers.SuggestionWorkTypeSerializer

/**
 * Work type and salary type default to UNIDENTIFIED when not given, and each is encoded through
 * its own custom serializer.
 */
@Serializable
data class SuggestionRequest(
    val country: String,
    val roleTitle: String,
    val location: String,
    @Serializable(with = SuggestionWorkTypeSerializer::class)
    val workType: SuggestionWorkType = SuggestionWorkType.UNIDENTIFIED,
    @Serializable(with = SuggestionSalaryTypeSerializer::class)
    val salaryType: SuggestionSalaryType = SuggestionSalaryType.UNIDENTIFIED
)
