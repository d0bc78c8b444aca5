/*
 * OkHttp interceptor that adds a client user agent and a client ID header to every request before
 * passing it down the chain.
 */
package com.dorvodex.android.ng.network

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

class JoraHeaderInterceptor : Interceptor {
    /**
     * A null chain (from Java callers) throws instead of returning a response.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return if (chain != null) {
            // newBuilder copies the original request; addHeader appends, so any same-named header
            // stays alongside these.
            val request = chain.request().newBuilder()
                .addHeader("UserAgent", "Jora com.dorvodex.android.sgjobsdb/2.7.2 (2509) Android/${Build.VERSION.SDK_INT} ${Build.MANUFACTURER}/${Build.MODEL}")
                .addHeader("X-Client-ID", "YOUR_CLIENT_ID")
                .build()
            chain.proceed(request)
        } else {
            throw NullPointerException("chain is null")
        }
    }
}
