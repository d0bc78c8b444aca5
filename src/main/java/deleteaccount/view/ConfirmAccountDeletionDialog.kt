/*
 * Shows a modal alert asking the user to confirm deleting their account, and sends their choice to
 * DeleteAccountViewModel. Confirming calls onDeleteConfirmed, while cancelling or dismissing calls
 * hideConfirmation. The button labels, title and message are reusable lambdas from
 * ConfirmDeleteComposables.
 */
package deleteaccount.view

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import theme.errorContentColor
import com.dorvodex.android.features.deleteaccount.presentation.DeleteAccountViewModel

@Composable
fun ConfirmAccountDeletionDialog(
    model: DeleteAccountViewModel
) {
    // Dismissing the dialog by tapping outside it or pressing back calls the same hideConfirmation
    // as the cancel button, so the model handles both paths the same way.
    AlertDialog(
        onDismissRequest = model::hideConfirmation,
        confirmButton = {
            TextButton(
                onClick = { model.onDeleteConfirmed() },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.primary
                ),
                content = ConfirmDeleteComposables.deleteButtonContent
            )
        },
        dismissButton = {
            TextButton(
                onClick = { model.hideConfirmation() },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.colors.errorContentColor
                ),
                content = ConfirmDeleteComposables.cancelButtonContent
            )
        },
        title = ConfirmDeleteComposables.titleContent,
        text = ConfirmDeleteComposables.messageContent,
    )
}
