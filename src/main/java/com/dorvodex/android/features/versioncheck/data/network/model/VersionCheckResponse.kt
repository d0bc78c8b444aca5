/*
 * Top-level response body. ApiConfigMapper reads the status from it through
 * data.attributes.status.
 */
package com.dorvodex.android.features.versioncheck.data.network.model

import com.dorvodex.android.ng.network.models.Datum
import kotlinx.serialization.Serializable

@Serializable
data class VersionCheckResponse(val data: Datum<CompatibilityStatusDatum>)
