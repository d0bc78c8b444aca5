/*
 * Holds the two callbacks that the push rationale dialog runs.
 */
package com.dorvodex.android.features.searchresults.presentation

data class PushNotificationRationaleDialogModel(
    val onOkClicked: () -> Unit,
    val onDismiss: () -> Unit
)
