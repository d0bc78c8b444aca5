package com.dorvodex.android.ng.lifecycle

import app.eventbus.ScreenName

/**
 * The lifecycle of an activity screen; ActivityLifecycleAdapter drives it from the activity.
 */
abstract class ActivityLifecycle(screenName: ScreenName) : ScreenLifecycle(screenName)
