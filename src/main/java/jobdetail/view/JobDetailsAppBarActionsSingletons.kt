/*
 * Provides composable lambdas: a more-options icon, plus the text labels for the share and report
 * entries. Because they are properties of an object, each lambda is created once and not on every
 * recomposition.
 */
package jobdetail.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

@Suppress("ktlint:standard:property-naming", "ktlint:standard:class-naming")
internal object JobDetailsAppBarActionsSingletons {
    // File: JobDetailsAppBarActions.kt
    val lambda_1: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "",
        )
    }

    // File: JobDetailsAppBarActions.kt
    val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.share_this_job),
        )
    }

    // File: JobDetailsAppBarActions.kt
    val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.report_this_job),
        )
    }
}
