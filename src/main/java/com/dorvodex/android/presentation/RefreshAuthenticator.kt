/*
 * Handles 401 responses from OkHttp by refreshing the access token through UserService, saving the
 * new tokens in AppPreferences, and then retrying the request with a Bearer header taken from the
 * stored token.
 */
package com.dorvodex.android.presentation

import com.dorvodex.android.domain.UserInfo
import com.dorvodex.android.network.UserService
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Retrofit

class RefreshAuthenticator(
    private val retrofit: Retrofit, private val prefs: AppPreferences
) : Authenticator {
    override fun authenticate(route: Route?, response: Response?): Request? {

        // Never try to re-authenticate the token endpoint itself
        val url = response?.request()?.url().toString()
        // Returning null makes OkHttp give up, so a failing refresh call cannot set off another
        // refresh.
        if (url.contains("https://au.jobboard.example/oauth/token")) {
            return null
        }


        val userService = retrofit.create(UserService::class.java)
        if (null != response && response.code() == 401) {
            // blockingGet waits for the refresh, so the retry below reads the new token; the
            // userId is carried over from the old details.
            prefs.userDetails =
                userService.refreshAccessToken(refreshToken = prefs.userDetails?.refreshToken ?: "").map {
                    prefs.updateCookie(it.access_token ?: "")
                    return@map UserInfo(userId = prefs.userDetails?.userId ?: "", accessToken = it.access_token ?: "",
                        refreshToken = it.refresh_token ?: "")
                }.blockingGet()
        }
        return response?.request()?.newBuilder()?.header("Authorization", "Bearer ${prefs.userDetails?.accessToken}")?.build()
    }
}
