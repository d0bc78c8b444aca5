/*
 * WebView built only from XML layouts, since only the attribute constructor exists. It turns on
 * JavaScript, geolocation, DOM storage and file access, and it renders in software. It appends a
 * bracketed tag holding AppPreferences.getAppVersion() to the default user agent.
 */
package com.dorvodex.android.presentation.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import hi.AppPreferences

@SuppressLint("SetJavaScriptEnabled")
class JoraWebView : WebView {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        settings.javaScriptEnabled = true
        settings.setGeolocationEnabled(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        // With LOAD_NO_CACHE, every load goes to the network.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        val oldUserAgent = settings.userAgentString
        val newUserAgent = oldUserAgent + String.format(" [Acme Android/%s]", AppPreferences.getAppVersion())
        settings.userAgentString = newUserAgent
    }

}
