/*
 * Exception for a WebView load that failed to connect, with URL, error code and description in its
 * message.
 */
package com.dorvodex.android.presentation.webview

data class JoraWebViewConnectionError(
    val url: String,
    val errorCode: Int,
    val description: String
): RuntimeException("Connection [$errorCode] $description: $url")
