/*
 * Posts a JSON body to one fixed endpoint through OkHttp and turns the reply into a Response. send
 * builds the request with createRequest and runs the call synchronously on the calling thread. Any
 * I/O failure comes back as an UnexpectedResponse instead of being thrown.
 */
package com.branonex.aips.sol.senders

import android.util.Log

import com.branonex.aips.sol.toISOFormattedString

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class OkHttpSender(
    private val endpoint: String,
    private val connectionTimeout: Long = 5000,
    private val writeTimeout: Long = 5000,
    private val readTimeout: Long = 5000
) : Sender {

    /**
     * All three timeouts are in milliseconds, so each defaults to 5 seconds.
     */
    internal var okHttpClient = OkHttpClient.Builder()
        .connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
        .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        .build()

    override fun send(partnerId: String, body: String): Response {
        if (Log.isLoggable("sol-sdk", Log.DEBUG)) {
            Log.d("sol-sdk", "Endpoint: $endpoint, body: $body")
        }

        val request = createRequest(partnerId, body)

        return try {
            // use closes the response once the body is read. A missing body becomes an empty
            // string, and every HTTP status, errors included, is returned as a plain Response.
            okHttpClient.newCall(request).execute().use { httpResponse ->
                Response(httpResponse.code(), (httpResponse.body()?.string() ?: ""))
            }
        } catch (e: IOException) {
            // When the exception has no message, toString on the null message yields the text
            // "null".
            UnexpectedResponse(e.message.toString())
        }
    }

    /**
     * The time is taken on each call, so a request built again for a retry carries a fresh
     * X-Request-Time.
     */
    internal fun createRequest(partnerId: String, body: String) = Request.Builder()
        .url(endpoint)
        .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body))
        .header("X-Request-Time", Date().toISOFormattedString())
        .header("X-Partner-ID", partnerId)
        .header("X-Client-Version", "sol-sdk-android/0.1.231")
        .header("X-Development-Response", "true")
        .build()

}
