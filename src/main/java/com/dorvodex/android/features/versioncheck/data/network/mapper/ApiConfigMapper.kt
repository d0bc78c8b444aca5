/*
 * Converts the network compatibility response into the domain VersionStatus.
 */
package com.dorvodex.android.features.versioncheck.data.network.mapper

import com.dorvodex.android.features.versioncheck.data.network.model.VersionCheckResponse
import versioncheck.VersionStatus
import javax.inject.Inject

class ApiConfigMapper @Inject constructor() {
    fun mapToDomain(apiModel: VersionCheckResponse): VersionStatus {
        // The match is exact and case-sensitive: "upToDate" maps to SUPPORTED and "obsolete" maps
        // to NOT_SUPPORTED. Any other value, such as "UpToDate", throws IllegalArgumentException.
        return when (apiModel.data.attributes.status) {
            "upToDate" -> VersionStatus.SUPPORTED
            "obsolete" -> VersionStatus.NOT_SUPPORTED
            else -> throw IllegalArgumentException("Unrecognized status: ${apiModel.data.attributes.status}")
        }
    }
}
