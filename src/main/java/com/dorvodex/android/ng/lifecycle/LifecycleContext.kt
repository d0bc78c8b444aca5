/*
 * Gives screens an activity, a context and the screen lifecycle behind one sealed type, with
 * permission checks and requests built on AndroidX helpers. create wraps an activity in an
 * ActivityContext.
 */
package com.dorvodex.android.ng.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dorvodex.android.ng.lifecycle.events.RequestPermissionResultEvent

sealed class LifecycleContext(val lifecycle: ActivityLifecycle) {

    abstract val context: Context
    abstract val activity: AppCompatActivity

    /**
     * Any result other than PERMISSION_GRANTED is reported as Denied.
     */
    open fun checkPermission(permission: String): RequestPermissionResultEvent.Status {
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            RequestPermissionResultEvent.Status.Granted
        } else {
            RequestPermissionResultEvent.Status.Denied
        }
    }


    /**
     * No result is returned here; the outcome arrives later at the activity, matched by
     * requestCode.
     */
    open fun requestPermissions(requestCode: Int, vararg permissions: String) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }


    companion object {
        fun create(activity: AppCompatActivity): LifecycleContext {
            return ActivityContext(activity)
        }
    }
}
