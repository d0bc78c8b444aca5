/*
 * Retrofit request for compatibility status; its query parameters are fixed in the annotation and
 * cannot vary at runtime.
 */
package com.dorvodex.android.features.versioncheck.data.network

import com.dorvodex.android.features.versioncheck.data.network.model.VersionCheckResponse
import retrofit2.http.GET

interface BootstrapService {
    @GET("compatibility_status?app=jobsdb&platform=android&version=4.12.0")
    suspend fun checkVersion(): VersionCheckResponse
}
