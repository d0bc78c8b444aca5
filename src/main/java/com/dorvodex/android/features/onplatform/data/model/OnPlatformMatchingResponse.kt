/*
 * Models one page of matched jobs decoded with kotlinx.serialization.
 */
package com.dorvodex.android.features.onplatform.data.model

import kotlinx.serialization.Serializable
import metadata.MetadataValueSerializer

/**
 * solMetadata defaults to null, so input lacking it still decodes.
 */
@Serializable
data class OnPlatformMatchingResponse(
    val jobs: List<JobAttrib>,
    val page: Page,
    val solMetadata: Map<String, @Serializable(with = MetadataValueSerializer::class) String>? = null
)
