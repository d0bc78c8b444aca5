package com.dorvodex.android.notifications

import com.dorvodex.android.ng.domain.SourcePage

/**
 * A fresh-jobs push the user tapped: its message id and the page it is attributed to. Home reloads
 * its searches in this context.
 */
data class NotificationPayload(
    val notificationId: String,
    val sourcePage: SourcePage,
)
