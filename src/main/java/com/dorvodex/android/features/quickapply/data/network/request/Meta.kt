/*
 * Serializable holder for a tk string, an abExperiments list and a sourcePage value.
 */
package com.dorvodex.android.features.quickapply.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class Meta(
    val tk: String,
    val abExperiments: List<String>,
    val sourcePage: String
)
