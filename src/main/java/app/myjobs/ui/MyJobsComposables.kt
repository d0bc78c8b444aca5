/*
 * Builds the My Jobs screen from nested composable lambdas. snackbarLambda lays out a Scaffold
 * whose top bar is bodyLambda, a surface-coloured TopAppBar holding the centred title from
 * topAppBarLambda, and whose content is scaffoldLambda.
 */
package app.myjobs.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.myjobs.screen.MyJobsScreenView
import app.theme.textColor
import app.theme.withFontStyleC
import com.dorvodex.android.sgjobsdb.R

internal object MyJobsComposables {

    /**
     * fillMaxWidth together with TextAlign.Center centres the title across the whole bar rather
     * than at its start.
     */
    val topAppBarLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.my_jobs),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.textColor,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6.withFontStyleC(),
        )
    }

    val bodyLambda: @Composable () -> Unit = {
        TopAppBar(
            backgroundColor = MaterialTheme.colors.surface,
            content = topAppBarLambda,
        )
    }

    /**
     * Passes the Scaffold's inner padding on so the screen content is not drawn under the top bar.
     */
    val scaffoldLambda: @Composable (PaddingValues) -> Unit = {
        MyJobsScreenView(paddingValues = it)
    }

    val snackbarLambda: @Composable () -> Unit = {
        Scaffold(topBar = bodyLambda, content = scaffoldLambda)
    }
}
