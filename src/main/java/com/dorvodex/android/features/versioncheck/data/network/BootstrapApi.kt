/*
 * Asks the server whether this app, platform and version are compatible, with the query fixed in
 * the path.
 */
package com.dorvodex.android.features.versioncheck.data.network

import com.dorvodex.android.features.versioncheck.data.network.model.VersionCheckResponse
import retrofit2.http.GET

interface BootstrapApi {
    @GET("compatibility_status?app=jobsdb&platform=android&version=2.33.0 (5031)")
    suspend fun checkVersion(): VersionCheckResponse
}
