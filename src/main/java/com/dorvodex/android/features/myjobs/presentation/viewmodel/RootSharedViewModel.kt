/*
 * Carries activity results and notification arrivals from the host to the screens that share this
 * view model. Results go out through a LiveData. Each notification is kept as the latest payload
 * and also pushed once into a shared flow.
 */
package com.dorvodex.android.features.myjobs.presentation.viewmodel

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.dorvodex.android.ng.domain.SourcePage
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import results.ActivityResult
import com.dorvodex.android.notifications.NotificationPayload
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import util.SingleLiveEvent

@HiltViewModel
class RootSharedViewModel @Inject constructor() : ViewModel() {
    private val activityResultEvents = SingleLiveEvent<ActivityResult>()
    val activityResults: LiveData<ActivityResult> = activityResultEvents

    /**
     * With no replay, a payload emitted while nothing collects is dropped from the flow.
     * pendingNotification still holds it, and nothing in this class resets it.
     */
    var notificationEvents = MutableSharedFlow<NotificationPayload>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
        private set

    var pendingNotification: NotificationPayload? = null
        private set

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        activityResultEvents.value = ActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data,
        )
    }

    fun onNotificationReceived(notificationId: String, sourcePage: SourcePage) {
        val payload = NotificationPayload(notificationId, sourcePage)
        pendingNotification = payload
        notificationEvents.tryEmit(payload)
    }
}
