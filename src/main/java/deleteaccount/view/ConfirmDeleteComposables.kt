/*
 * Holds fixed composable lambdas for the confirmation dialog's buttons, title and message, each
 * reading its text from string resources when composed.
 */
package deleteaccount.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object ConfirmDeleteComposables {

    /**
     * Both button labels are uppercased after lookup, while the title and message keep their
     * resource casing.
     */
    val deleteButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.action_delete).uppercase())
    }

    /**
     * The cancel text comes from the platform's android.R.string.cancel, not from the app's own
     * resources.
     */
    val cancelButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(android.R.string.cancel).uppercase())
    }

    val titleContent: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_account))
    }

    val messageContent: @Composable () -> Unit = {
        Text(stringResource(R.string.delete_confirmation_dialog_message))
    }
}
