/*
 * Receives Firebase Cloud Messaging callbacks. Incoming messages are only logged. Token refreshes
 * are rebroadcast within the app so other components can react. The new token travels in a local
 * broadcast with action INTENT_ACTION, and the token itself is under EXTRA_NEW_TOKEN.
 */
package com.dorvodex.android.features.notifications.service

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import timber.log.Timber

/**
 * Implementation of the Firebase Messaging Service used to get messages and token updates.
 */
class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("From: %s", remoteMessage.from.orEmpty())
        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: %s", remoteMessage.data)
        }
        // The data payload and the notification part are checked separately because a message may
        // carry either one, both or neither.
        if (remoteMessage.notification != null) {
            Timber.d(
                "Message Notification Body: %s",
                remoteMessage.notification?.body.orEmpty()
            )
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // A local broadcast keeps the token inside this app's process.
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(
                Intent(INTENT_ACTION).apply {
                    putExtra(EXTRA_NEW_TOKEN, token)
                }
            )
    }

    companion object {
        const val INTENT_ACTION = "com.dorvodex.notifications.NEW_TOKEN_ACTION"
        const val EXTRA_NEW_TOKEN = "token"
    }
}
