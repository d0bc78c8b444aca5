/*
 * Serializable wrapper around a list of screen and field name pairs, each flagged as new or not.
 */
package com.dorvodex.android.features.myprofile.data.store

import kotlinx.serialization.Serializable

@Serializable
data class ProfileScreenFieldData(val fields: List<FieldData>) {
	@Serializable
	data class FieldData(val screen: String, val field: String, val isNew: Boolean)
}
