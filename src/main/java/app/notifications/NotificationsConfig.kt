/*
 * Carries site, device, user and push token identifiers together with the notification switches
 * and the push-permission flag.
 */
package app.notifications

data class NotificationsConfig(
    val siteId: String,
    val deviceId: String,
    val userId: String,
    val pushToken: String,
    val savedSearchesEnabled: Boolean,
    val freshJobEnabled: Boolean,
    val isPNPermissionGranted: Boolean
)
