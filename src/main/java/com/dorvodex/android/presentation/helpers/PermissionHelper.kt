/*
 * Returns true when at least one of the given permissions is granted, and false when none are or
 * none are passed.
 */
package com.dorvodex.android.presentation.helpers

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object PermissionHelper {
    fun checkPermissions(context: Context, vararg permissions: String) = permissions.any {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }
}
