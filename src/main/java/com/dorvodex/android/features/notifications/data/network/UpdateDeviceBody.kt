/*
 * Builds the JSON:API-shaped request body for the device PATCH by copying notification settings
 * from a NotificationsConfig into nested data and attributes objects.
 */
package com.dorvodex.android.features.notifications.data.network

import app.notifications.NotificationsConfig

data class UpdateDeviceBody(val data: Data) {
    /**
     * Sets the type to "Android" and maps isPNPermissionGranted onto notificationsAuthorized;
     * every other field is copied by name.
     */
    constructor(config: NotificationsConfig) : this(
        data = Data(
            type = "Android",
            attributes = Data.Attributes(
                userId = config.userId,
                pushToken = config.pushToken,
                savedSearchesEnabled = config.savedSearchesEnabled,
                freshJobEnabled = config.freshJobEnabled,
                notificationsAuthorized = config.isPNPermissionGranted,
            )
        )
    )

    data class Data(val type: String, val attributes: Attributes) {
        data class Attributes(
            val userId: String,
            val pushToken: String,
            val savedSearchesEnabled: Boolean,
            val freshJobEnabled: Boolean,
            val notificationsAuthorized: Boolean
        )
    }
}
