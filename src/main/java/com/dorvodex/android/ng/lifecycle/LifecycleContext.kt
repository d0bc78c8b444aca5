package com.dorvodex.android.ng.lifecycle

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import result.PermissionResult

/**
 * create always yields ActivityContext.
 */
internal sealed class LifecycleContext(val lifecycle: ScreenLifecycle) {

    abstract val context: Context
    abstract val activity: AppCompatActivity

    open fun checkPermission(permission: String): PermissionResult.Status {
        // Only an exact PERMISSION_GRANTED counts as Granted; every other result is Denied.
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
            PermissionResult.Status.Granted
        } else {
            PermissionResult.Status.Denied
        }
    }


    open fun requestPermissions(requestCode: Int, vararg permissions: String) {
        // The result comes back through the activity's onRequestPermissionsResult, matched by
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }


    companion object {
        fun create(activity: AppCompatActivity): LifecycleContext {
            return ActivityContext(activity)
        }
    }
}
