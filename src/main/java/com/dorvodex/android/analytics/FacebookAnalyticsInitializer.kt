/*
 * Delegates both consent recording and the logs-enabled check to z_2.
 */
package com.dorvodex.android.analytics

import y4.z_2

class FacebookAnalyticsInitializer {

    fun consentProvided() {
        z_2.V(true)
    }

    fun isLogsEnabled(): Boolean = z_2.p()
}
