/*
 * Retrofit endpoint that patches one device's notification settings, scoped to a site.
 */
package com.dorvodex.android.features.notifications.data.network

import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface DeviceService {
    /**
     * Completable reports only success or failure; any response body is ignored.
     */
    @Headers("Content-Type:application/vnd.api+json")
    @PATCH("devices/{id}")
    fun updateDevice(
        @Path("id") deviceId: String,
        @Query("siteId") site: String,
        @Body body: UpdateDeviceBody,
    ): Completable
}
