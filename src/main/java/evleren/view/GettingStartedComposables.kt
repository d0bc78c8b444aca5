/*
 * Holds slot lambdas for the getting-started wizard step: the label reuses WizardGettingStarted
 * with a no-op callback, and the action shows a string resource as text in a row.
 */
package evleren.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvodex.android.sgjobsdb.R

object GettingStartedComposables {
    val labelContent: @Composable () -> Unit = { WizardGettingStarted(onGetStarted = {}) }

    val actionContent: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.evleRen_wizard_intro_action))
    }
}
