/*
 * Read a web resource error's code or description only when the running WebView supports that
 * feature, otherwise returning 0 or an empty string.
 */
package com.dorvodex.android.presentation.webview

import androidx.webkit.WebResourceErrorCompat
import androidx.webkit.WebViewFeature

internal fun WebResourceErrorCompat.errorCodeOf() = if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_CODE)) {
    errorCode
} else {
    0
}

internal fun WebResourceErrorCompat.descriptionOf() =
    if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_RESOURCE_ERROR_GET_DESCRIPTION)) {
        description.toString()
    } else {
        ""
    }
