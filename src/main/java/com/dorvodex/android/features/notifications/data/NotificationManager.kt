/*
 * Keeps the server's device record in step with the Firebase messaging token and the current app
 * settings. A token reaches applyToken either from a local broadcast or from a fetch through
 * FirebaseMessaging, and a changed, non-empty token triggers refreshDevice. refreshDevice builds a
 * DeviceConfig and sends it only when no update is pending and the config differs from the last
 * one recorded by the update chain. When the process stops, both pending handles are cleared.
 */
package com.dorvodex.android.features.notifications.data

import al.b_2
import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import com.dorvodex.android.features.notifications.data.network.DeviceService
import com.dorvodex.android.features.notifications.data.network.UpdateDeviceBody
import device.DeviceConfig
import rx.applySchedulers
import settings.AppSettings
import tasks.TaskResultCallable
import tasks.TaskSingleOnSubscribe
import wk.q_2

class NotificationManager(
        private val joraApp: Application,
        private val deviceService: DeviceService
) {
    /**
     * Compared with == in refreshDevice, so an unchanged config is not sent twice.
     */
    private var lastConfig: DeviceConfig? = null
    private var updateDisposable: b_2? = null
    private var tokenDisposable: b_2? = null

    /**
     * Empty means no token is known yet, so refreshDevice fetches one instead of building a
     * config.
     */
    private var token: String = ""

    init {
        registerTokenReceiver()
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                // Setting the handles back to null matters because refreshDevice returns early
                // while updateDisposable is non-null.
                if (event == Lifecycle.Event.ON_STOP) {
                    updateDisposable?.c()
                    updateDisposable = null
                    tokenDisposable?.c()
                    tokenDisposable = null
                }
            }
        })
    }

    private fun sendConfig(config: DeviceConfig) {
        // The callback that nulls updateDisposable lets a later refreshDevice call send again.
        updateDisposable = deviceService.updateDevice(config.deviceId, AppSettings.siteId, UpdateDeviceBody(config))
                .applySchedulers()
                .e { lastConfig = config }
                .d { this.updateDisposable = null }
                .k()
    }

    private fun fetchFirebaseToken() {
        val tokenTaskSource = FirebaseMessaging.getInstance().token
        // A finished task is read right away; otherwise the single waits for it to complete
        val tokensSingle = when {
            tokenTaskSource.isComplete -> q_2.j(TaskResultCallable(tokenTaskSource))
            else -> q_2.c(TaskSingleOnSubscribe(tokenTaskSource))
        }

        tokenDisposable = tokensSingle
                .f { token -> applyToken(token) }
                .d { tokenDisposable = null }
                .p()
    }

    private fun registerTokenReceiver() {
        LocalBroadcastManager.getInstance(joraApp).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(ctx: Context, intent: Intent) {
                // Missing extras or a missing "token" key give an empty string, which applyToken
                // ignores.
                val token = intent.extras?.getString("token").orEmpty()
                applyToken(token)
            }
        }, IntentFilter("com.dorvodex.notifications.NEW_TOKEN_ACTION"))
    }

    private fun applyToken(newToken: String) {
        // A repeated token or an empty one leaves the state alone. A new token replaces the old
        // one and starts a refresh.
        if (newToken != token && newToken.isNotEmpty()) {
            token = newToken
            refreshDevice()
        }
    }

    fun refreshDevice() {
        // Only one update runs at a time. A call made while an update is pending is dropped, not
        // queued.
        if (updateDisposable != null) return
        if (token.isEmpty()) {
            // The fetched token comes back through applyToken, which calls refreshDevice again.
            fetchFirebaseToken()
            return
        }

        // The last argument is true below Android 13. From Android 13 on, it holds only if
        // POST_NOTIFICATIONS is granted, so SDK 33 with the permission denied gives false.
        val config = DeviceConfig(
                AppSettings.userId,
                AppSettings.deviceId,
                AppSettings.siteId,
                token,
                AppSettings.isSignedIn,
                AppSettings.isAnalyticsEnabled,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                        || ContextCompat.checkSelfPermission(joraApp.applicationContext, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        )
        if (config == lastConfig) return
        sendConfig(config)
    }
}
