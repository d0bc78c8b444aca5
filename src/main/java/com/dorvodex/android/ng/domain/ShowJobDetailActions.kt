/*
 * Turns a raw action string into how job details open: "self" opens the in-app activity,
 * "external" a Chrome tab, and null or anything else returns the caller's default.
 */
package com.dorvodex.android.ng.domain

import io.Logger

enum class ShowJobDetailActions {
    OpenJobDetailActivity,
    OpenChromeTab
    ;

    companion object {
        fun parse(section: String?, defaultValue: ShowJobDetailActions): ShowJobDetailActions {
            return when (section) {
                "self" -> OpenJobDetailActivity
                "external" -> OpenChromeTab
                null -> defaultValue
                else -> {
                    // Unknown values are logged but never thrown, so the caller's default always
                    // applies.
                    val t = IllegalArgumentException("Unexpected action for job: $section")
                    val message = ""
                    if (message.isBlank()) Logger.log(t) else Logger.log(t, message)
                    return defaultValue
                }
            }
        }
    }
}
