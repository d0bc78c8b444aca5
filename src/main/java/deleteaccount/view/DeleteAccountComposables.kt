/*
 * Provides a RowScope content lambda, shaped for a button's content slot, that labels a
 * delete-account button with the delete_account string.
 */
package deleteaccount.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object DeleteAccountComposables {

    val deleteAccountContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.delete_account))
    }
}
