/*
 * Retrofit interface with suspending calls that fetch a geoip country response and delete a user.
 */
package app.network.api

import com.dorvodex.android.network.models.CountryIpResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface UserApi {

    @GET("geoip")
    suspend fun getGeoIp(): Response<CountryIpResponse>

    /**
     * The countryId argument is sent as the siteId query parameter, not in the path.
     */
    @DELETE("users/{userId}")
    suspend fun deleteUser(@Path("userId") userId: String,
                           @Query("siteId") countryId: String): Response<Unit>
}
