/*
 * Adds client, device, session, site, accept and user-agent headers to every outgoing OkHttp
 * request. Values come from AppPreferences settings and the current analytics session. An
 * authenticated user also gets a Bearer access token before the request proceeds.
 */
package network

import com.dorvodex.android.analytics.AnalyticsSession
import okhttp3.Interceptor
import okhttp3.Response
import hi.AppPreferences

class HeaderInterceptor(private val appPreferences: AppPreferences) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any existing value with the same name, so these values override
        // whatever the caller set.
        val requestBuilder = chain.request().newBuilder()
            .header("X-Client-ID", "YOUR_CLIENT_ID")
            .header("X-Device-ID", appPreferences.settings.deviceId)
            .header("X-Session-ID", AnalyticsSession.current.id)
            .header("X-Site-ID", appPreferences.settings.siteId)
            .header("Accept", "application/vnd.api+json")
            .header("User-Agent", appPreferences.settings.userAgent)
        val userInfo = appPreferences.settings.user
        if (userInfo.isAuthenticated()) {
            requestBuilder.addHeader(
                "Authorization",
                "Bearer ${userInfo.accessToken}"
            )
        }
        return chain.proceed(requestBuilder.build())
    }
}
