package com.dorvodex.android.ng.lifecycle.events

import android.content.Intent
import app.eventbus.DeepLinkDestination

/**
 * An activity result, posted to the screen's event bus.
 */
data class ActivityResultEvent(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?,
) : DeepLinkDestination
