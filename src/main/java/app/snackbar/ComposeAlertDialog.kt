/*
 * Shows a two-button Material alert dialog whose title and button labels come from string
 * resources and whose body is an already resolved string. The confirm button calls onPositive,
 * while both the dismiss button and a dismiss request from outside the dialog call onDismiss, so
 * callers handle cancelling in one place.
 */
package app.snackbar

import androidx.annotation.StringRes
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale
import theme.negativeButtonColor

@Composable
fun ComposeAlertDialog(
        onPositive: () -> Unit,
        onDismiss: () -> Unit,
        @StringRes titleRes: Int,
        body: String, @StringRes positiveRes: Int, @StringRes negativeRes: Int) {
    // Both button labels are upper-cased with Locale.ROOT, so the casing does not follow the
    // device locale's rules. The negative button takes its color from negativeButtonColor applied
    // to the current theme colors, while the positive one uses the primary color.
    AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(
                        onClick = { onPositive() },
                        colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary)) { Text(text = stringResource(positiveRes).uppercase(Locale.ROOT))
                }
            },
            dismissButton = {
                TextButton(
                        onClick = { onDismiss() },
                        colors = ButtonDefaults.textButtonColors(contentColor = negativeButtonColor(MaterialTheme.colors))) { Text(text = stringResource(negativeRes).uppercase(Locale.ROOT))
                }
            },
            title = {
                Text(
                        text = stringResource(id = titleRes),
                        style = MaterialTheme.typography.subtitle1,
                )
            },
            text = {
                Text(text = body,
                     style = MaterialTheme.typography.body2,
                )
            }
    )
}
