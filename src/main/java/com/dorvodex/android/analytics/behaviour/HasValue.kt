package com.dorvodex.android.analytics.behaviour

/**
 * Something reported to analytics as a string value.
 */
interface HasValue {
    val value: String
}
