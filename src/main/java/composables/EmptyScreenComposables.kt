/*
 * Holds the button label that EmptyScreen uses, as a reusable composable lambda whose text is read
 * from a string resource.
 */
package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object EmptyScreenComposables {

    val emptyScreenButtonContent : @Composable() (RowScope.() -> Unit) = {
        Text(stringResource(R.string.make_a_search))
    }
}
