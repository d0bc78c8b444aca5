package com.dorvodex.android.ng.lifecycle.events

import app.eventbus.DeepLinkDestination

/**
 * A permission request result, posted to the requesting screen's event bus. Status is also what a
 * permission check answers.
 */
class RequestPermissionResultEvent(
    val requestCode: Int,
    val permissions: Array<out String>,
    val grantResults: IntArray,
) : DeepLinkDestination {

    enum class Status {
        Granted, Denied, Unknown
    }

    override fun toString(): String =
        "RequestPermissionResultEvent(requestCode=$requestCode, permissions=${permissions.contentToString()}, grantResults=${grantResults.contentToString()})"
}
