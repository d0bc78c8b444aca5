/*
 * Runs callback only before fragment state is saved; otherwise skips it and returns null.
 */
package com.dorvodex.android.presentation.activities

import androidx.fragment.app.FragmentActivity

fun <T> FragmentActivity.runIfNotStateSaved(callback: () -> T): T? {
    return if (supportFragmentManager.isStateSaved) null else callback()
}
