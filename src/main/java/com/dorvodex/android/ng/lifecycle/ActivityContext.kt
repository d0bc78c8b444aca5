/*
 * Ties a LifecycleContext to one activity, whose context property returns the application context
 * rather than the activity itself.
 */
package com.dorvodex.android.ng.lifecycle

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

internal class ActivityContext(override val activity: AppCompatActivity) :
    LifecycleContext(ScreenLifecycle.forActivity(activity)) {
    override val context: Context
        get() = activity.applicationContext
}
