/*
 * Serializable work type holding an id and a name.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable

@Serializable
data class WorkType(val id: String, val name: String)
