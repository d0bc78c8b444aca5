/*
 * Exception for an HTTP error response seen in a WebView. The secondary constructor takes the URL
 * and method from the request and the status code from the response.
 */
package com.dorvodex.android.presentation.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

data class JoraWebViewHttpError(
    val url: String,
    val method: String,
    val statusCode: Int
): RuntimeException("Request: [$statusCode] $method $url") {

    constructor(
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ): this(
        url = request.url.toString(),
        method = request.method,
        statusCode = errorResponse.statusCode
    )

}
