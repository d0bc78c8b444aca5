/*
 * Logs each incoming Firebase message's sender, its data payload if there is one, and its
 * notification body if there is one. It takes no other action.
 */
package com.dorvodex.android.service

import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorvodex.android.presentation.JoraApp

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "MyFirebaseMsgService"
    }

    private val appLazy = lazy { applicationContext as JoraApp }
    val app: JoraApp by appLazy

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        // Both `!!` assertions throw if the message or its sender is null.
        Log.d(TAG, "From: ${remoteMessage!!.from!!}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            Log.d(TAG, "Message data payload: " + remoteMessage.data)
        }

        // Check if message contains a notification payload.
        if (remoteMessage.notification != null) {
            Log.d(TAG, "Message Notification Body: ${remoteMessage.notification!!.body}")
        }
    }
}
