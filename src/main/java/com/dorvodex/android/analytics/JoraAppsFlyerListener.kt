/*
 * Receives AppsFlyer install conversion and attribution callbacks as one shared object; every
 * handler body is empty, so the conversion data and error messages passed in are discarded.
 */
package com.dorvodex.android.analytics

import com.appsflyer.AppsFlyerConversionListener

object JoraAppsFlyerListener: AppsFlyerConversionListener {
    override fun onInstallConversionDataLoaded(conversionData: MutableMap<String, String>?) {

    }
    override fun onInstallConversionFailure(errorMessage: String?) {

    }
    override fun onAppOpenAttribution(conversionData: MutableMap<String, String>?) {

    }
    override fun onAttributionFailure(errorMessage: String?) {

    }

}
