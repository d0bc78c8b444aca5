/*
 * Enumerates two apply routes, each carrying a fixed string value.
 */
package com.dorvodex.android.ng.domain

enum class ApplyRoute(val value: String) {
    ValdaTia("profile_apply"), OneClickApply("one_click_apply")
}
