/*
 * Holds a reusable search icon composable, tinted with the theme's primary color and described by
 * the search action string for accessibility. It is a single object-level lambda, so every caller
 * that uses it as field content shares the same instance.
 */
package myprofile.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dorvodex.android.sgjobsdb.R

object ComposableSingletons {
    val searchFieldContent: @Composable () -> Unit = {
        Icon(
            Icons.Default.Search, stringResource(R.string.action_search),
            modifier = Modifier.padding(horizontal = 3.dp),
            tint = MaterialTheme.colors.primary
        )
    }
}
