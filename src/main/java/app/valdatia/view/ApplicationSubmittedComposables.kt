/*
 * Keeps two reusable composable lambdas: one shows the submitted-application item inside a lazy
 * list, the other shows the back-to-search button label.
 */
package app.valdatia.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object ApplicationSubmittedComposables {
    /**
     * Each lambda is stored as an object-level val, so every caller shares one instance.
     */
    val submittedItemLambda: @Composable LazyItemScope.() -> Unit = {
        showApplicationSubmittedItem()
    }

    val backToSearchButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.quickApply_submitted_backToSearch_button))
    }
}
