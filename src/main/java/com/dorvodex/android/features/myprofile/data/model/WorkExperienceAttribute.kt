/*
 * Serializable work history entry; only endDate may be absent when decoding, defaulting to null,
 * while every other field is required.
 */
package com.dorvodex.android.features.myprofile.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkExperienceAttribute(
	val businessName: String,
	val endDate: String? = null,
	val industry: String,
	val jobTitle: String,
	val notes: String,
	val role: String,
	val startDate: String,
)
