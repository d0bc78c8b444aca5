/*
 * Receives the install referrer broadcast and hands the same intent to the other receivers in this
 * app that declare that action. It asks the package manager for receivers of the action and keeps
 * those in this package whose class is not this one. For each, it creates an instance by
 * reflection and calls onReceive directly. A failure for one receiver is logged, and the loop goes
 * on to the next.
 */
package com.dorvodex.android.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import io.Logger

class JoraInstallListener : BroadcastReceiver() {
    private fun isInSamePackage(
        info: ResolveInfo,
        packageName: String,
    ) = info.activityInfo.packageName == packageName

    private fun isNotMe(info: ResolveInfo) = (info.activityInfo.name != JoraInstallListener::class.java.name)

    private fun onReceiveIntent(
        context: Context,
        intent: Intent,
    ) {
        Logger.i("Broadcast received.")
        /*
         Find the receivers in this package that can handle the install referrer broadcast.
         That list includes this receiver as well.
         */
        val actionName = "com.android.vending.INSTALL_REFERRER"
        val gtmPackageName = context.packageName
        val recs1: List<ResolveInfo> = context.packageManager.queryBroadcastReceivers(Intent(actionName), 0)
        // Skip this receiver so the broadcast is not relayed back to itself.
        val recs = recs1.filter { isNotMe(it) && isInSamePackage(it, gtmPackageName) }

        for (rec in recs) {
            relayBroadcast(rec, context, intent)
        }
    }

    private fun relayBroadcast(
        rec: ResolveInfo,
        context: Context,
        intent: Intent,
    ) {
        Logger.i("Relay intent to ${rec.activityInfo.name}")
        try {
            val className = rec.activityInfo.name
            // Reflection needs a public no-argument constructor. A class without one, or one that
            // is not a BroadcastReceiver, throws, and that is caught below.
            val instance = Class.forName(className).newInstance() as BroadcastReceiver
            instance.onReceive(context, intent)
        } catch (e: Exception) {
            Logger.d(e, "Error on relay to " + rec.activityInfo.name + ": \n" + e)
            if ("".isBlank()) {
                Logger.e(e)
            } else {
                Logger.d(e, "")
            }
        }
    }

    override fun onReceive(
        context: Context,
        intent: Intent?,
    ) {
        // A null intent is dropped without relaying anything.
        if (intent != null) {
            onReceiveIntent(context, intent)
        }
    }
}
