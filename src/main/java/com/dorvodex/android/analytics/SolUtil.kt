/*
 * Builds partner ids: "au" becomes "JORA_AU" under Locale.ROOT, whatever the device locale.
 */
package com.dorvodex.android.analytics

import java.util.Locale

object SolUtil {
    fun buildPartnerId(siteId: String) = "JORA_" + siteId.uppercase(Locale.ROOT)
}
