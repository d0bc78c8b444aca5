/*
 * Renders a Compose Material alert dialog asking about push notifications. Its two buttons call
 * the model's callbacks, and all of its texts come from the composable lambdas in
 * PushNotificationRationaleLambdas.
 */
package com.dorvodex.android.features.searchresults.presentation

import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.dorvodex.android.features.searchresults.presentation.PushNotificationRationaleLambdas.descriptionContent
import com.dorvodex.android.features.searchresults.presentation.PushNotificationRationaleLambdas.laterButtonContent
import com.dorvodex.android.features.searchresults.presentation.PushNotificationRationaleLambdas.okButtonContent
import com.dorvodex.android.features.searchresults.presentation.PushNotificationRationaleLambdas.titleContent

@Composable
fun PushNotificationRationaleDialog(model: PushNotificationRationaleDialogModel) {
    AlertDialog(
        onDismissRequest = model.onDismiss,
        confirmButton = { TextButton(onClick = model.onOkClicked, content = okButtonContent) },
        dismissButton = { TextButton(onClick = model.onDismiss, content = laterButtonContent) },
        text = descriptionContent,
        title = titleContent,
    )
}
