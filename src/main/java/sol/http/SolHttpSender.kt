/*
 * Sends a JSON body by HTTP POST to a fixed endpoint, through an OkHttp client with separate
 * connect, write and read timeouts and timed by Firebase Performance. send builds the request with
 * buildRequest and runs it synchronously. It turns the reply into a SolResponse holding the status
 * code and body text. A network IOException becomes an ErrorResponse instead of being thrown, and
 * RetryingSender treats that as the retryable case.
 */
package sol.http

import android.util.Log
import app.analytics.DateFormatter
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class SolHttpSender(
        private val endpoint: String,
        private val appVersion: String,
        private val connectTimeoutMs: Long = 5000,
        private val writeTimeoutMs: Long = 5000,
        private val readTimeoutMs: Long = 5000
) : SolSender {

    private val client: OkHttpClient =
            OkHttpClient.Builder()
                    .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS)
                    .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                    .build()

    override fun send(partnerId: String, body: String): SolResponse {

        if (Log.isLoggable("sol-sdk", Log.DEBUG)) {
            Log.d("sol-sdk", "Endpoint: $endpoint, body: $body")
        }
        val request = buildRequest(partnerId, body)
        return try {
            // use closes the response after the body is read; a missing body yields an empty
            // string.
            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
                SolResponse(response.code, response.body?.string() ?: "")
            }
        } catch (e: IOException) {
            // A null exception message becomes the text "null" through toString.
            ErrorResponse(e.message.toString())
        }
    }

    fun buildRequest(partnerId: String,
                             body: String): Request {
        return Request.Builder()
                .url(endpoint)
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
                .header("X-Request-Time", DateFormatter.format(Date()))
                .header("X-Partner-ID", partnerId)
                .header("X-Client-Version", "sol-android/$appVersion")
                .header("X-Development-Response", "true")
                .build()
    }
}
