package notifications.token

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
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessaging
import app.notifications.NotificationsConfig
import extensions.subscribeOnIoObserveOnMain
import com.dorvodex.android.features.notifications.data.network.DeviceService
import com.dorvodex.android.features.notifications.data.network.UpdateDeviceBody
import hi.AppPreferences
import com.dorvodex.android.tasks.TaskResultCallable
import com.dorvodex.android.tasks.TaskResultOnSubscribe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton

/**
 *  Retrieves the FCM token and sends it to the server together with the notification settings.
 *  Registers for NEW_TOKEN_ACTION to detect change in token on FCM service.
 */
@Singleton
class PushTokenManager @Inject constructor(private val app: Application, private val deviceService: DeviceService) {


    /**
     * Set only after the server accepts an update. registerDevice skips any config equal to it, so
     * unchanged settings are not sent again.
     */
    private var lastConfig: NotificationsConfig? = null
    private var updateJob: Disposable? = null
    private var tokenJob: Disposable? = null
    /**
     * Empty means no token is known yet; registerDevice then fetches one instead of sending.
     */
    private var token: String = ""


    init {
        registerTokenReceiver()
        registerLifecycleObserver()
    }

    private fun registerLifecycleObserver() {
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP) {
                // Dispose jobs when the user backgrounds the app.
                updateJob?.dispose()
                // Cleared so that registerDevice is not blocked by a disposed job when the app
                // returns to the foreground.
                updateJob = null
                tokenJob?.dispose()
                tokenJob = null
            }
        })
    }

    /**
     * On error lastConfig is left unchanged, so a later registerDevice call sends the same config
     * again.
     */
    private fun updateDevice(updateConfig: NotificationsConfig) {
        updateJob = deviceService.updateDevice(
            updateConfig.deviceId,
            updateConfig.siteId,
            UpdateDeviceBody(updateConfig)
        ).subscribeOnIoObserveOnMain()
            .doOnComplete { lastConfig = updateConfig }
            .doFinally { updateJob = null }
            .subscribe()
    }

    private fun fetchFcmToken() {
        val task = FirebaseMessaging.getInstance().token
        // An already successful task is read through a callable; otherwise the Single is built
        // from the task with Single.create.
        val fcmSingle = if (task.isSuccessful) {
            Single.fromCallable(TaskResultCallable(task))
        } else {
            Single.create(TaskResultOnSubscribe(task))
        }
        tokenJob = fcmSingle
            .doOnSuccess(::updateToken)
            .doFinally { tokenJob = null }
            .subscribe()
    }

    /**
     * Register a broadcast receiver to listen for "NEW_TOKEN" action and pass the token to
     * [updateToken].
     */
    private fun registerTokenReceiver() {
        val tokenReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val extras = intent.extras
                // Missing extras or a missing token give an empty string, which updateToken
                // ignores.
                val newToken = extras?.getString("token") ?: ""
                updateToken(newToken)
            }
        }
        LocalBroadcastManager.getInstance(app).registerReceiver(
            tokenReceiver,
            IntentFilter("com.dorvodex.notifications.NEW_TOKEN_ACTION")
        )
    }

    /**
     * Stores the token if it is new and not empty, then registers the device.
     */
    private fun updateToken(token: String) {
        // Repeated broadcasts of the same token and empty tokens do not start a new registration.
        if (token != this.token && token.isNotEmpty()) {
            this.token = token
            registerDevice()
        }
    }

    /**
     * Creates update config with new token and other params and sends it to server.
     */
    fun registerDevice() {
        // if already updating or if there is no change in config then return
        if (updateJob != null) return
        if (token.isEmpty()) {
            fetchFcmToken()
            return // token update will call this method again
        }
        val siteId = AppPreferences.siteId
        val deviceId = AppPreferences.deviceId
        val userId = AppPreferences.userId
        val receiveJobNotification = AppPreferences.obroNixPushEnabled
        val receiveNewMatchNotification = AppPreferences.savedSearchPushEnabled
        val token = token
        // Before Android 13 (API 33) posting notifications needs no runtime permission, so it
        // counts as on.
        val pushNotificationsOn = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                ||
                PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            app.applicationContext,
            Manifest.permission.POST_NOTIFICATIONS
        )

        val config = NotificationsConfig(
            siteId = siteId,
            deviceId = deviceId,
            userId = userId,
            pushToken = token,
            savedSearchesEnabled = receiveNewMatchNotification,
            freshJobEnabled = receiveJobNotification,
            isPNPermissionGranted = pushNotificationsOn
        )
        if (config == lastConfig) return

        // send final config to server
        updateDevice(config)
    }
}
