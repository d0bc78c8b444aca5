/*
 * Configures the SOL analytics client and passes events and login id changes to it. init builds
 * the SolConfig from the app context, the configured endpoint, a partner id derived from the site
 * id, and the stored user and device ids. Each event is echoed to AnalyticsLogger under the "SOL"
 * tag before it is tracked. Its JSON is built in a lambda that the logger calls.
 */
package com.dorvodex.android.analytics

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import jobs.events.BaseEvent
import extensions.nullIfBlank
import app.feature.NetworkConfig
import hi.AppPreferences
import app.analytics.Analytics
import app.analytics.SolConfig
import javax.inject.Inject

class SolTracker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val logger: AnalyticsLogger,
    private val networkConfig: NetworkConfig,
) {
    fun init() {
        val prefs = AppPreferences

        Analytics.init(
            SolConfig(
                context = context,
                endpoint = networkConfig.solURL,
                partnerId = SolUtil.buildPartnerId(prefs.siteId),
                loginId = prefs.userId,
                deviceId = prefs.deviceId,
            ),
        )
    }

    fun trackEvent(event: BaseEvent) {
        logger.trackEvent(SOL_TAG, event.type.name, { event.toJson() })
        Analytics.track(event)
    }

    fun updateUserId(id: String?) {
        if (id != null) {
            Analytics.setLoginId(id.nullIfBlank())
        } else {
            Analytics.clearLoginId()
        }
    }

    private companion object {
        const val SOL_TAG = "SOL"
    }
}
